/*
 * Marker click callback that calls c() on the marker and returns true for every marker.
 */
package jp.elletix.sub;

class MarkerClickListener implements com.google.android.gms.maps.i {

	final LargeMapActivity activity;

	MarkerClickListener(LargeMapActivity mapActivity)
	{
		activity = mapActivity;
	}

	@Override
	public boolean a(com.google.android.gms.maps.model.j marker) {

		marker.c();
		return true;
	}

}
