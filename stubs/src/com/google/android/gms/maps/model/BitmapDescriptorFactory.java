// Stand-in for Google Play services (not served here): builds marker images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    /** From a resource. */
    public static BitmapDescriptor a(int resourceId) {
        // These factory calls need no earlier MapsInitializer call here, while the real factory
        // fails without one.
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor a(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null);
    }
}
