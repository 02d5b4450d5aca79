/*
 * Second dialog click listener with an empty handler; it keeps the fragment it was built with but
 * never uses it.
 */
package jp.elletix.sub;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final ContactDialogFragment fragment;

	EmptyDialogClickListener(ContactDialogFragment contactDialogFragment)
	{
		fragment = contactDialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}

}
