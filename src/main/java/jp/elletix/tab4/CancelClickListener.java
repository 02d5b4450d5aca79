/*
 * Negative-button listener for ConfirmDialogFragment's dialog. It keeps the fragment, but its
 * onClick runs no code of its own.
 */
package jp.elletix.tab4;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment fragment;

    CancelClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

    }
}
