// Stand-in for Google Play services (not served here): nothing to initialize.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class MapsInitializer {

    /**
     * Empty here and never throws, unlike the real call, which sets up the maps classes before
     * they are used.
     */
    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
    }
}
