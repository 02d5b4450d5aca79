package jp.elletix.sub;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.elletix.db.ItemStore;

class OpenUrlClickListener implements android.content.DialogInterface.OnClickListener {

	final ContactDialogFragment fragment;

	OpenUrlClickListener(ContactDialogFragment contactDialogFragment)
	{
		fragment = contactDialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Uri uri = Uri.parse("http://" + PictureDetailFragment.webUrls[ItemStore.getIndex()]);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		fragment.startActivity(intent);
	}
}
