// Stand-in for Google Play services (not served here): the map's UI settings.
package com.google.android.gms.maps;

public final class UiSettings {

    /** The one setting the callers switch. */
    public boolean enabled;

    UiSettings() {
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
