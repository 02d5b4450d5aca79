// Stand-in for Google Play services (not served here): info-window click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.j;

public interface h {
    void a(j marker);
}
