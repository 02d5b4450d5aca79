// Stand-in for Google Play services (not served here): a marker on the map.
package com.google.android.gms.maps.model;

public final class j {

    private final LatLng position;
    private final String title;
    public final String snippet;
    public final BitmapDescriptor icon;
    public boolean infoWindowShown;

    public j(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    /** Position. */
    public LatLng a() {
        return position;
    }

    /** Title. */
    public String b() {
        return title;
    }

    /** Shows its info window. */
    public void c() {
        // Only sets a flag; the real marker draws its info window.
        infoWindowShown = true;
    }
}
