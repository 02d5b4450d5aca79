package jp.elletix.sub;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.elletix.db.ItemStore;

class WebClickListener implements View.OnClickListener {
	final DetailFragment fragment;

	WebClickListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Uri uri = Uri.parse("http://" + fragment.webUrl[ItemStore.getIndex()]);

		Intent it = new Intent(Intent.ACTION_VIEW, uri);

		fragment.startActivity(it);

	}

}
