/*
 * Handles a tap in the area dialog: the chosen index picks the key stored in ItemStore and the
 * name shown in the activity's genre_text view.
 */
package jp.elletix.genre;

import android.content.DialogInterface;
import android.widget.TextView;

import jp.elletix.R;
import jp.elletix.db.ItemStore;

class DialogItemClickListener implements DialogInterface.OnClickListener {
	final AreaDialogFragment dialog;
	
    DialogItemClickListener(AreaDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	// keys and names must line up index by index, or the stored key and the shown name
    	// disagree.
    	ItemStore.setSelectedAreaKey(this.dialog.keys[which]);
    	TextView genreText = (TextView) this.dialog.getActivity().findViewById(R.id.genre_text); 
    	genreText.setText(this.dialog.names[which]);
    }
}
