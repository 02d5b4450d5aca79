/*
 * Stores the marker's b() string as the selected name and opens the list screen, which searches
 * itemNames for that exact string.
 */
package jp.elletix.sub;

class InfoWindowClickListener implements com.google.android.gms.maps.h {

	final LargeMapActivity activity;

	InfoWindowClickListener(LargeMapActivity mapActivity)
	{
		activity = mapActivity;
	}

	@Override
	public void a(com.google.android.gms.maps.model.j marker)
	{
		activity.selectedName = marker.b();
		activity.openListActivity();
	}
}
