/*
 * On touch-down, once the activity has a location, opens a street-view intent for the coordinates
 * read from the camera position; the device location only gates the action and is not in the URI.
 * The touch is never consumed.
 */
package jp.elletix.sub;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

class StreetViewTouchListener implements android.view.View.OnTouchListener {

	final LargeMapActivity activity;

	StreetViewTouchListener(LargeMapActivity mapActivity)
	{
		activity = mapActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			activity.findLastLocation();

			if (activity.lastLocation != null)
			{
				CameraPosition cameraPosition = activity.map.a();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// Coordinates 35.1 and 139.2 give google.streetview:cbll=35.1,139.2.
				intent.setData(Uri.parse("google.streetview:cbll=" + cameraPosition.b.b + "," + cameraPosition.b.c));
				activity.startActivity(intent);
			}
		}

		return false;
	}
}
