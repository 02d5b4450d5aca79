/*
 * Gives each tab an empty View built from the stored context, so the TabHost has content to show
 * while the visible screens come from elsewhere.
 */
package jp.elletix;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class TabContentFactoryImpl implements TabHost.TabContentFactory {
    private final Context context;

    TabContentFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(context);
    }
}
