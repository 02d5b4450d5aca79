/*
 * Feeds a grid one image cell per URL: getView inflates or reuses a cell, sizes it to the tab
 * content width and height read from MainActivity when the adapter is built, and hands its
 * ImageView and URL to a new ImageLoader that fills it off the main thread.
 */
package jp.elletix.item;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import jp.elletix.MainActivity;
import jp.elletix.R;

public class GridAdapter extends BaseAdapter {

	private Context context;
	private String[] imageUrls;

	private LayoutInflater inflater;
	/**
	 * Read once when the adapter is built; later changes to those values do not reach this
	 * adapter.
	 */
	int width = MainActivity.getTabContentWidth();
	int height = MainActivity.getTabContentHeight();
	public GridAdapter(Context context, String[] imageUrls) {
		this.imageUrls = imageUrls;
		this.context = context;
	}

	/**
	 * With the array from GridFragment.loadItems this is its itemCount, 6.
	 */
	public int getCount() {
		return imageUrls.length;

	}

	public Object getItem(int item) {
		return null;
	}

	public long getItemId(int id) {
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Log.d("MyApp", "dispWidth" + width);
		Log.d("MyApp", "dispHeight" + height);

		// A new cell is inflated only when there is none to reuse. A load for this position starts
		// either way, so a recycled cell does not keep another item's bitmap.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.image_grid_view, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image_grid_view_item);

			// Only new cells get the size here; reused cells keep the params set when they were
			// inflated.
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader imageLoader = new ImageLoader(holder.imageView,
				imageUrls[position], null);

		imageLoader.load();
		return convertView;

	}
}
