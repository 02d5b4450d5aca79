/*
 * Reacts to each camera change on the large map by reverse-geocoding the coordinates read from the
 * camera position into the geo_text view, then redrawing markers. Both branches call b() on the
 * map and re-add a plain marker at the spot the activity was opened for. When the float the code
 * takes as zoom is above 14.5, a custom marker is also added for each loaded spot inside the
 * visible region. All state lives in LargeMapActivity fields that onCreate fills before
 * registering this listener.
 */
package jp.elletix.sub;

import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.io.IOException;

import jp.elletix.R;

class CameraChangeListener implements com.google.android.gms.maps.g {

	final LargeMapActivity activity;

	CameraChangeListener(LargeMapActivity mapActivity)
	{
		activity = mapActivity;
	}

	@Override
	public void a(CameraPosition cameraPosition)
	{
		CameraPosition currentPosition = activity.map.a();
		float zoom = activity.map.a().c_3;

		try
		{
			// A geocoding IOException is only printed, so the address field and text keep their
			// previous values and marker drawing still runs.
			activity.address = activity.reverseGeocode(currentPosition.b.b, currentPosition.b.c);
			((TextView)activity.findViewById(R.id.geo_text)).setText(activity.address);

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		if (zoom > 14.5F)
		{
			activity.map.b();
			activity.map.addMarker((new MarkerOptions()).position((new LatLng(activity.intentLatitudes[activity.selectedPosition], activity.intentLongitudes[activity.selectedPosition]))));
			VisibleRegion visibleRegion = activity.map.d().a();
			Log.v("latLngBounds", "bounds_farLeft:" + visibleRegion.d.toString());
			Log.v("latLngBounds", "bounds_farRight:" + visibleRegion.e.toString());
			Log.v("latLngBounds", "bounds_nearLeft:" + visibleRegion.b.toString());
			Log.v("latLngBounds", "bounds_nearRight:" + visibleRegion.c.toString());
			double nearLeftLatitude = visibleRegion.b.b;
			double nearLeftLongitude = visibleRegion.b.c;
			double farRightLatitude = visibleRegion.e.b;
			double farRightLongitude = visibleRegion.e.c;

			for (int i = 0; i < activity.itemCount; i++)
			{

				// The bounds test is strict on both sides against the corners the code takes as
				// near-left and far-right, so a spot exactly on an edge is skipped; with latitudes
				// 35.0 to 35.1, a spot at 35.05 gets a marker but one at 35.1 does not.
				if ((activity.latitudes[i] < farRightLatitude) && (activity.latitudes[i] > nearLeftLatitude) && (activity.longitudes[i] < farRightLongitude) && (activity.longitudes[i] > nearLeftLongitude))
				{
					// The spot at the selected position keeps the plain marker above (also when it
					// is not one of the loaded spots) instead of the custom one. Matching is by
					// exact coordinates, so any spot sharing them is treated the same way.
					if ((activity.latitudes[i] == activity.intentLatitudes[activity.selectedPosition]) && (activity.longitudes[i] == activity.intentLongitudes[activity.selectedPosition]))
					{

						continue;
					}
					//マーカーを立てる
					activity.addMarker(activity.latitudes[i], activity.longitudes[i], activity.itemNames[i], ((Integer)activity.genreIcons.get(activity.genres[i])).intValue(), i);

				}
			}
		}
		else
		{
			activity.map.b();
			activity.map.addMarker((new MarkerOptions()).position((new LatLng(activity.intentLatitudes[activity.selectedPosition], activity.intentLongitudes[activity.selectedPosition]))));
		}
	}
}
