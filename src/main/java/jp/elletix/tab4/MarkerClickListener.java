/*
 * Handles the maps callback a by calling c on the marker it receives and returning true.
 */
package jp.elletix.tab4;

class MarkerClickListener implements com.google.android.gms.maps.i {

    final FrontBackSwitchActivity activity;

    MarkerClickListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(com.google.android.gms.maps.model.j marker) {
        marker.c();
        return true;
    }
}
