/*
 * Positive-button listener of ConfirmDialogFragment. A tap calls openLargeListActivity on the
 * fragment's host, which must be a FrontBackSwitchActivity or the cast fails.
 */
package jp.elletix.tab4;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment fragment;

    ConfirmClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // user tap yes
        ((FrontBackSwitchActivity) fragment.getActivity()).openLargeListActivity();
    }
}
