// Stand-in for Google Play services (not served here): the four corners of the map on screen.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    /** Near left. */
    public final LatLng b;
    /** Near right. */
    public final LatLng c;
    /** Far left. */
    public final LatLng d;
    /** Far right. */
    public final LatLng e;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        b = nearLeft;
        c = nearRight;
        d = farLeft;
        e = farRight;
    }
}
