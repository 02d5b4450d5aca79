/*
 * Fills the grid once, posted from GridFragment.onCreateView, with six shuffled items from
 * loadItems; SQL and IO exceptions are printed and the grid is left without an adapter.
 */
package jp.elletix.item;

import android.database.SQLException;

import java.io.IOException;

class SetAdapterTask implements Runnable {

	final GridFragment fragment;

	SetAdapterTask(GridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			fragment.gridView.setAdapter(new GridAdapter(fragment.getActivity(),
					fragment.loadItems(fragment.createSql)));
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
