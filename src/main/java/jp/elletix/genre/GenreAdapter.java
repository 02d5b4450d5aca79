/*
 * Renders each GenreItem as a list_item row with its icon and label, reusing a recycled row when
 * the list supplies one.
 */
package jp.elletix.genre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.elletix.R;

public class GenreAdapter extends ArrayAdapter {
	
	private LayoutInflater inflater;
    private List items;

    public GenreAdapter(Context context, int viewId, List items) {
        super(context, viewId, items);
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated only when there is no row to recycle; with a null parent, the
            // layout root's own layout params are not applied.
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        // Items are cast, so every element of the list must be a GenreItem.
        GenreItem item = (GenreItem) items.get(position);
        ((ImageView)convertView.findViewById(R.id.row_imageview)).setImageResource(item.getIconResId());
        ((TextView)convertView.findViewById(R.id.row_textview)).setText(item.getLabel());        
        return convertView;
    }
 
}
