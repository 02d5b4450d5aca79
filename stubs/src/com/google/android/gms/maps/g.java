// Stand-in for Google Play services (not served here): camera-change listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface g {
    void a(CameraPosition position);
}
