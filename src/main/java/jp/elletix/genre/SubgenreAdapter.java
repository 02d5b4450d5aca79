/*
 * Builds rows for the subgenre item list: each row shows a SubgenreItem's name and location as
 * text, and hands its picture URL and icon to ImageLoader to fill the row's image.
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
import jp.elletix.item.ImageLoader;

public class SubgenreAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
    private List items;

    public SubgenreAdapter(Context context, int viewId, List items) {
        super(context, viewId, items);
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {        
        if (convertView == null) {
            inflater.inflate(R.layout.subgenre_item_item, null);
        }
 
        // Every element of items must be a SubgenreItem or this cast throws ClassCastException.
        SubgenreItem _item = (SubgenreItem) items.get(position);
 
       ViewHolder holder = new ViewHolder();
 
        // The returned row is always this freshly inflated view, never convertView as passed in.
        convertView = inflater.inflate(R.layout.subgenre_item_item, null);
        holder.imageView = (ImageView) convertView.findViewById(R.id.row_item_image);
       
        // ImageLoader gets both the item's picture URL and its icon, the padded genre icon built
        // in SubgenreItemListFragment.
        new ImageLoader(holder.imageView, _item.getPictureUrl(), _item.getIcon()).load();

        TextView textView = (TextView) convertView.findViewById(R.id.row_item_name);
        textView.setText(_item.getName()); 
        // The same variable is reused for the second text field, the city line.
        textView = (TextView) convertView.findViewById(R.id.row_item_city);
        textView.setText(_item.getLocation());        
        

       return convertView;
    }
}
