/*
 * Opens InfomationActivity on touch-down from the grid screen's setting button, sliding it in from
 * the bottom.
 */
package jp.elletix.item;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import jp.elletix.InfomationActivity;
import jp.elletix.R;

class InfoButtonListener implements View.OnTouchListener {

	final GridFragment fragment;

	InfoButtonListener(GridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent intent = new Intent(fragment.getActivity(),
					InfomationActivity.class);
			try {
				// Request code 100 comes back to the fragment's onActivityResult.
				fragment.startActivityForResult(intent, 100);
				fragment.getActivity().overridePendingTransition(
						R.anim.slide_in_from_bottom, android.R.anim.fade_out);

			} catch (ActivityNotFoundException e) {
				Log.e("", "ActivityNotFoundException");
			}

		}
		// Returns false on every action, so the touch is not consumed and the view still handles
		// it.
		return false;
	}
}
