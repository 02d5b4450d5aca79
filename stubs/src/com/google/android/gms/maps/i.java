// Stand-in for Google Play services (not served here): marker click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.j;

public interface i {
    boolean a(j marker);
}
