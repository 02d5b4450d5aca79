/*
 * Forwards a tapped list row's position to FrontBackSwitchActivity.openDetailActivity; the view
 * and row id are not used.
 */
package jp.elletix.tab4;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final FrontBackSwitchActivity activity;

    ListItemClickListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.openDetailActivity(i);
    }
}
