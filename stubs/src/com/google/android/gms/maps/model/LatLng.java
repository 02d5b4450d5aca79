// Stand-in for Google Play services (not served here): a point in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {

    /** Latitude. */
    public final double b;
    /** Longitude. */
    public final double c;

    public LatLng(double latitude, double longitude) {
        // Kept as given, with no clamping or wrapping, unlike the real LatLng.
        b = latitude;
        c = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + b + "," + c + ")";
    }
}
