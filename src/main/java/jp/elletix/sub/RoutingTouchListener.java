package jp.elletix.sub;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Opens a route from the current location fix to the map's camera target in the Google Maps app.
 */
class RoutingTouchListener implements android.view.View.OnTouchListener {

	final LargeMapActivity activity;

	RoutingTouchListener(LargeMapActivity mapActivity)
	{
		activity = mapActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Action 0 is ACTION_DOWN. Returning false leaves the button's normal touch handling in
		// place.
		if (motionEvent.getAction() == 0)
		{
			activity.findLastLocation();

			if (activity.lastLocation != null)
			{
				CameraPosition cameraPosition = activity.map.a();
				double targetLatitude = cameraPosition.b.b;
				double targetLongitude = cameraPosition.b.c;
				double currentLatitude = activity.lastLocation.getLatitude();
				double currentLongitude = activity.lastLocation.getLongitude();
				// For example, a current fix of 35.68,139.76 and a target of 35.71,139.80 give
				// "maps?&saddr=35.68,139.76&daddr=35.71,139.80".
				String sourceUrl = (new StringBuilder(String.valueOf("http://maps.google.com/maps?"))).append("&saddr=").append(currentLatitude).append(",").append(currentLongitude).toString();
				String routeUrl = (new StringBuilder(String.valueOf(sourceUrl))).append("&daddr=").append(targetLatitude).append(",").append(targetLongitude).toString();
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				// The explicit component targets only the Google Maps app.
				intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
				intent.setData(Uri.parse(routeUrl));
				activity.startActivity(intent);
			}
		}

		return false;
	}
}
