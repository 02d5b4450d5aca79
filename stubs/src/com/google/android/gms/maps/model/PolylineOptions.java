// Stand-in for Google Play services (not served here): a line on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {

    public final List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Width and colour start at 0, not at the real defaults of 10 px and black.
     */
    public float width;
    public int lineColor;

    public PolylineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    /** Width. */
    public PolylineOptions a(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        lineColor = color;
        return this;
    }
}
