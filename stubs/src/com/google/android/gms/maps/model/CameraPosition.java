// Stand-in for Google Play services (not served here): where the camera looks.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /** Target. */
    public final LatLng b;
    /** Zoom. */
    public final float c_3;
    final float tilt;
    final float bearing;

    private CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // Unlike the real class, a null target, a tilt outside 0..90 and a bearing outside 0..360
        // are kept as given, without check or wrap.
        b = target;
        c_3 = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {

        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Zoom. */
        public Builder a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Tilt. */
        public Builder b(float tilt) {
            this.tilt = tilt;
            return this;
        }

        /** Bearing. */
        public Builder c(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
