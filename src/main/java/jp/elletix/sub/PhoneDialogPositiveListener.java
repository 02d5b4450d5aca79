/*
 * Joins two pieces of shared state, the static telNumbers array and the ItemStore index, into a
 * dial request started through the owning fragment.
 */
package jp.elletix.sub;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.elletix.db.ItemStore;

/**
 * OK in the "phone" dialog: opens the dialer with the number at the current ItemStore index.
 */
class PhoneDialogPositiveListener implements android.content.DialogInterface.OnClickListener {

	final ContactDialogFragment fragment;

	PhoneDialogPositiveListener(ContactDialogFragment contactDialogFragment)
	{
		fragment = contactDialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Uri uri = Uri.parse("tel:" + PictureDetailFragment.telNumbers[ItemStore.getIndex()]);

		// ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
		// places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);

		fragment.startActivity(intent);
	}
}
