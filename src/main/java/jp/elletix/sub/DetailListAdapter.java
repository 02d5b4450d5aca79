/*
 * Array adapter that fills each row with an image resource and text from a DetailItem; every list
 * entry must be a DetailItem, or the cast in getView throws.
 */
package jp.elletix.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.elletix.R;

public class DetailListAdapter extends ArrayAdapter {

	private List items;
	private LayoutInflater inflater;

	public DetailListAdapter(Context context, int textViewResourceId, List objects)
	{
		super(context, textViewResourceId, objects);
		items = objects;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		// A recycled row is reused as is and only a missing one is inflated; both paths then
		// overwrite the image and text, so no stale values remain.
		if (view == null)
		{
			view = inflater.inflate(R.layout.detail_list_item, null);
		}

		DetailItem item = (DetailItem)items.get(position);

		ImageView image = (ImageView)view.findViewById(R.id.row_imageview);
		image.setImageResource(item.getImageResource());

		TextView textView = (TextView)view.findViewById(R.id.row_textview);
		textView.setText(item.getText());

		return view;
	}
}
