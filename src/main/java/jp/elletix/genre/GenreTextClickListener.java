package jp.elletix.genre;

import android.view.View;

/**
 * Opens the area chooser with the fragment's area names and keys.
 */
class GenreTextClickListener implements View.OnClickListener{
	final SubgenreItemListFragment fragment;
	
    GenreTextClickListener(SubgenreItemListFragment fragment) {
		this.fragment = fragment;
	}
    
	@Override
	public void onClick(View view) {
		// Shown as the list's child, so the dialog goes when its list goes.
		new AreaDialogFragment(fragment, fragment.areaNames, fragment.areaKeys).show(
        		fragment.getChildFragmentManager(),
        		""
        );
	}
}
