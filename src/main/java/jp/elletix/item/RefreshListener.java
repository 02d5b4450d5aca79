package jp.elletix.item;

import android.database.SQLException;

import com.handmark.pulltorefresh.library.m;

import java.io.IOException;

import jp.elletix.BitmapCache;

class RefreshListener implements m {
	final GridFragment fragment;
	RefreshListener(GridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.handmark.pulltorefresh.library.e refreshView) {
		// The same load as SetAdapterTask, run again to pick a new random set.
		try {
			fragment.gridView.setAdapter(new GridAdapter(fragment.getActivity(),
					fragment.loadItems(fragment.createSql)));
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after the new adapter is set, and drops every bitmap cached before this point.
		BitmapCache.clearCache();
		fragment.gridView.invalidate();
		fragment.pullToRefresh.k();
	}

	@Override
	public void b(com.handmark.pulltorefresh.library.e refreshView) {
	}
}
