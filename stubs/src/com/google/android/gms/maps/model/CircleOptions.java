// Stand-in for Google Play services (not served here): a circle on the map.
package com.google.android.gms.maps.model;

public final class CircleOptions {

    public LatLng center;
    public double radius;
    /**
     * Stroke width and colour start at 0 here, while the real default stroke is 10 px wide and
     * black.
     */
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;

    /** Centre. */
    public CircleOptions a(LatLng center) {
        this.center = center;
        return this;
    }

    /** Radius in metres. */
    public CircleOptions a(double radius) {
        this.radius = radius;
        return this;
    }

    /** Stroke width. */
    public CircleOptions a(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /** Stroke colour. */
    public CircleOptions a(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /** Fill colour. */
    public CircleOptions b(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
