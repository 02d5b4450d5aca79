/*
 * Handles a pull-down by reshuffling the grid: it sets a new GridAdapter over a fresh loadItems
 * result, clears BitmapCache, redraws and ends the refresh. Pull-up does nothing.
 */
package jp.elletix.item;

import android.database.SQLException;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;

import jp.elletix.BitmapCache;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<android.widget.GridView> {
	final GridFragment fragment;
	RefreshListener(GridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<android.widget.GridView> refreshView) {
		try {
			fragment.gridView.setAdapter(new GridAdapter(fragment.getActivity(),
					fragment.loadItems(fragment.createSql)));
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapCache.clearCache();
		fragment.gridView.invalidate();
		// Runs even when loading threw one of the caught exceptions, so in those cases the refresh
		// header is still dismissed.
		fragment.pullToRefresh.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<android.widget.GridView> refreshView) {
	}
}
