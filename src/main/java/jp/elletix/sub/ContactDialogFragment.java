/*
 * Builds the contact dialog for the item at ItemStore's current index, choosing its content by the
 * fragment's tag. It reads PictureDetailFragment's static telNumbers and webUrls when shown, so it
 * follows whichever item a swipe has moved to.
 */
package jp.elletix.sub;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.elletix.R;
import jp.elletix.db.ItemStore;

public class ContactDialogFragment extends DialogFragment{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        final AlertDialog dialog;
        // getTag() is the tag passed to show(): PhoneTouchListener uses "phone" and
        // LinkTouchListener uses "link". Any other tag returns a null dialog.
        if(getTag().equals("phone")){
            ViewGroup container = (ViewGroup) getActivity().findViewById(R.id.phone_dialog);
            View dialogView = getActivity().getLayoutInflater()
                    .inflate(R.layout.phone_dialog, container);
            ((TextView) dialogView.findViewById(R.id.tel_text)).setText(PictureDetailFragment.telNumbers[ItemStore.getIndex()]);
            builder = new AlertDialog.Builder(getActivity());
            // A number of "-" is treated as absent. The dialog then gets no number view and no OK
            // button, only Cancel.
            if(!PictureDetailFragment.telNumbers[ItemStore.getIndex()].equals("-")) {
                builder.setView(dialogView);
                builder.setPositiveButton(
                        android.R.string.ok,
                        new PhoneDialogPositiveListener(this));
            }
            builder.setNegativeButton(android.R.string.cancel,
                    new EmptyClickListener(this));
            dialog = builder.create();
        }else if(getTag().equals("link")){
            builder = new AlertDialog.Builder(getActivity());
            // As with the phone case, a "-" URL leaves only the Cancel button.
            if(!PictureDetailFragment.webUrls[ItemStore.getIndex()].equals("-")) {
		builder.setPositiveButton(
			R.string.WEBSITE,
			new OpenUrlClickListener(this));
            }
            builder.setNegativeButton(android.R.string.cancel,
                    new EmptyDialogClickListener(this));
            dialog = builder.create();
        }else{
            dialog = null;
        }
        return dialog;
    }
}
