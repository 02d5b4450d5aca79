/*
 * On touch-down, asks the activity for a location, which may start the location settings screen;
 * if one exists, it opens a route from that location to the coordinates read from the camera
 * position in an external maps activity. The touch is never consumed.
 */
package jp.elletix.sub;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

class RoutingTouchListener implements android.view.View.OnTouchListener {

	final LargeMapActivity activity;

	RoutingTouchListener(LargeMapActivity mapActivity)
	{
		activity = mapActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Returning false leaves the button's normal touch handling in place.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			activity.findLastLocation();

			if (activity.lastLocation != null)
			{
				CameraPosition cameraPosition = activity.map.a();
				double targetLatitude = cameraPosition.b.b;
				double targetLongitude = cameraPosition.b.c;
				double currentLatitude = activity.lastLocation.getLatitude();
				double currentLongitude = activity.lastLocation.getLongitude();
				// For a fix at 35.0,139.0 and camera coordinates 35.1,139.2 the query ends with
				// saddr=35.0,139.0&daddr=35.1,139.2.
				String sourceUrl = "http://maps.google.com/maps?" + "&saddr=" + currentLatitude + "," + currentLongitude;
				String routeUrl = sourceUrl + "&daddr=" + targetLatitude + "," + targetLongitude;
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The explicit class name means only that one installed app can receive the
				// intent.
				intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
				intent.setData(Uri.parse(routeUrl));
				activity.startActivity(intent);
			}
		}

		return false;
	}
}
