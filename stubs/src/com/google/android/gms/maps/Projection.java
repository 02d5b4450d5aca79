// Stand-in for Google Play services (not served here): the visible region of a flat Web Mercator map (tilt and bearing not drawn).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** Corners of a view of width x height px centred on the camera target, 256 * density * 2^zoom px per world. */
    public VisibleRegion a() {
        double world = 256 * density * Math.pow(2, camera.c_3);
        double x = (camera.b.c + 180) / 360 * world;
        double sin = Math.sin(Math.toRadians(camera.b.b));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        double left = x - width / 2.0, right = x + width / 2.0;
        double top = y - height / 2.0, bottom = y + height / 2.0;
        return new VisibleRegion(point(left, bottom, world), point(right, bottom, world),
                point(left, top, world), point(right, top, world));
    }

    private static LatLng point(double x, double y, double world) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        // The longitude can fall outside -180..180 when the view is wider than the world, because
        // this stub's LatLng does not wrap it.
        return new LatLng(latitude, x / world * 360 - 180);
    }
}
