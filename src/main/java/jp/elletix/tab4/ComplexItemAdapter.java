/*
 * Adapts a list of ComplexItem objects to rows of the complex_list_item layout, filling the row's
 * two text views from each item.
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

public class ComplexItemAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private List items;

    public ComplexItemAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);

        items = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed in and inflates a new one otherwise; the two
        // text views are looked up again on every call, because the row holds no cached
        // references.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.complex_list_item, null);
        }

        // The list is raw, so each element is cast here, and an element that is not a ComplexItem
        // fails at this line.
        ComplexItem item = (ComplexItem)items.get(position);

        // テキスト
        TextView tisubject = (TextView)convertView.findViewById(R.id.complex_item_text);
        tisubject.setText(item.getItemText());

        TextView price = (TextView)convertView.findViewById(R.id.complex_text);
        price.setText(item.getComplexText());

        return convertView;
    }
}
