/*
 * Opens LargeMapActivity when the map button is tapped. It passes the fragment's full coordinate
 * arrays and the current ItemStore index, so the larger map can pick out the same item, and slides
 * the new screen in from the bottom.
 */
package jp.elletix.sub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import jp.elletix.R;
import jp.elletix.db.ItemStore;

class MapClickListener implements View.OnClickListener {
	final MapFragment fragment;

	MapClickListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LargeMapActivity.class);
		intent.putExtra("latitude", fragment.latitudes);
		intent.putExtra("longitude", fragment.longitudes);
		intent.putExtra("itemPosition", ItemStore.getIndex());
		try {
			// Request code 150 identifies this launch in onActivityResult; if no activity matches,
			// the error is only logged and the tap does nothing.
			fragment.startActivityForResult(intent, 150);
			fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
		} catch (ActivityNotFoundException e) {
			Log.e("", "ActivityNotFoundException");
		}
	}
}
