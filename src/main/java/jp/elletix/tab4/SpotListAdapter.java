/*
 * List adapter for SpotItem rows. getView reuses a recycled row or inflates spot_list_item, then
 * puts the item's name in spot_item_text and its count text in spot_text. The list is kept here
 * and also passed to ArrayAdapter, whose count sets the positions getView receives.
 */
package jp.elletix.tab4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.elletix.R;

public class SpotListAdapter extends ArrayAdapter {
    private List spots;
    private LayoutInflater inflater;

    public SpotListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.spots = objects;
        final String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        this.inflater = (LayoutInflater) context.getSystemService(inflaterService);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.spot_list_item, null);
        }

        // Each element must be a SpotItem, or this cast throws.
        SpotItem spot = (SpotItem) this.spots.get(position);

        TextView textView = (TextView) convertView.findViewById(R.id.spot_item_text);
        textView.setText(spot.getName());
        textView = (TextView) convertView.findViewById(R.id.spot_text);

        textView.setText(spot.getCountText());

        return convertView;
    }
}
