/*
 * Copies b of the given marker into activity.selectedItemName, then calls
 * activity.selectMatchingItem, so the field is set before that call.
 */
package jp.elletix.tab4;

class MarkerSelectedListener implements com.google.android.gms.maps.h {

    final FrontBackSwitchActivity activity;

    MarkerSelectedListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.maps.model.j marker) {
        activity.selectedItemName = marker.b();
        activity.selectMatchingItem();
    }
}
