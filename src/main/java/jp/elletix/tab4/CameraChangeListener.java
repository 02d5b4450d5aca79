/*
 * Camera-change callback for FrontBackSwitchActivity's map. It ignores the CameraPosition it
 * receives and logs the b value of activity.googleMap.a() under the tag "RecommendMapActivity".
 */
package jp.elletix.tab4;

import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;

class CameraChangeListener implements com.google.android.gms.maps.g {

    final FrontBackSwitchActivity activity;

    CameraChangeListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(CameraPosition cp) {
        Log.v("RecommendMapActivity", "latLng/" + activity.googleMap.a().b);
    }
}
