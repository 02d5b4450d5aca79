/*
 * Builds the dialog shown by OpenDialogTouchListener. The positive button, labelled
 * R.string.COGICOGI, goes to ConfirmClickListener, and the system cancel label goes to
 * CancelClickListener; no title or message is set.
 */
package jp.elletix.tab4;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import jp.elletix.R;

public class ConfirmDialogFragment extends android.support.v4.app.DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.COGICOGI, new ConfirmClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
