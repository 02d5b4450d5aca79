// Stand-in for Google Play services (not served here): an empty view holding one GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleMap getMap() {
        // Never null here; the real getMap can return null when Play services are unavailable.
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    /** Life cycle (create, and four more): nothing to do without a renderer. */
    public void a(Bundle savedState) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void onPause() {
    }
}
