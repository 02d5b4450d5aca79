/*
 * Dialog click listener whose click runs no code; it only keeps a reference to the fragment it was
 * built with.
 */
package jp.elletix.sub;

import android.content.DialogInterface;

class EmptyClickListener implements android.content.DialogInterface.OnClickListener {

	final ContactDialogFragment fragment;

	EmptyClickListener(ContactDialogFragment contactDialogFragment)
	{
		fragment = contactDialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
