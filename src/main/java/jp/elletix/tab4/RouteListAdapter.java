/*
 * List adapter for RouteItem rows. getView reuses a recycled row or inflates route_list_item, then
 * writes the item's name into title_text and its count text into route_text. The same list is kept
 * here and passed to ArrayAdapter, whose count decides which positions getView is asked for.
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

public class RouteListAdapter extends ArrayAdapter {
    private List routes;
    private LayoutInflater inflater;

    public RouteListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);

        this.routes = objects;

        final String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        this.inflater = (LayoutInflater) context.getSystemService(inflaterService);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.route_list_item, null);
        }

        // Each element must be a RouteItem, or this cast throws.
        RouteItem route = (RouteItem) this.routes.get(position);

        TextView textView = (TextView) convertView.findViewById(R.id.title_text);
        textView.setText(route.getName());
        textView = (TextView) convertView.findViewById(R.id.route_text);
        textView.setText(route.getCountText());

        return convertView;
    }


}
