/*
 * Area chooser shown as a child of SubgenreItemListFragment. The names and keys arrays travel in
 * the fragment arguments. onDismiss turns the area key stored in ItemStore into an index, then has
 * the parent reload its items and redraw. The parent is found with getParentFragment, so onDismiss
 * can only reach the list when the dialog was shown as that fragment's child.
 */
package jp.elletix.genre;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import jp.elletix.db.ItemStore;

/**
 * Area picker. A tap stores the chosen key in ItemStore, and dismissal reloads the parent list
 * for that key.
 */
public class AreaDialogFragment extends android.support.v4.app.DialogFragment {
	SubgenreItemListFragment parent;
    String[] names;
    String[] keys;

    /** For the system, which recreates the dialog from its arguments under its list. */
    public AreaDialogFragment() {
    }

    /**
     * The parent argument is not kept here; onCreate finds the parent through getParentFragment.
     */
    public AreaDialogFragment(SubgenreItemListFragment parent, String[] areaNames, String[] areaKeys) {
        super();
        Bundle args = new Bundle();
        args.putStringArray("names", areaNames);
        args.putStringArray("keys", areaKeys);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.parent = (SubgenreItemListFragment) getParentFragment();
        this.names = getArguments().getStringArray("names");
        this.keys = getArguments().getStringArray("keys");
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(android.R.string.cancel, null);
        // The rows follow the order of names, and onDismiss assumes that order matches keys.
        builder.setItems(names,
        		new DialogItemClickListener(this)

        );
        
        return builder.create();
    }

    @Override
    public void onDismiss (DialogInterface dialog) {

    	// Runs only after a key was chosen. That key must occur in keys, because the search stops
    	// only on a match.
    	if(ItemStore.getSelectedAreaKey() != null){
    		int count;
    		
    		// 選択されたキーの位置を探す
        	for(count = 0; !keys[count].equals(ItemStore.getSelectedAreaKey());count++);
    		
        	// For example, keys {a, b, c} with b chosen leave count 1, the index that the parent's
        	// setupGenreText reads from its area names.
        	ItemStore.setCount(count);
        	
        	// Reload before setupIcons, because setupIcons reads the arrays this fills.
        	parent.loadSubgenreData();
        	
        	parent.setupIcons();
        	
    		this.dismiss();
    	}
    	
    }

}
