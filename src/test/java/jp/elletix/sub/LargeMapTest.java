/*
 * Checks the large map screen and the list screen it opens, driving them through the marker and
 * info-window listeners of the map object. Two shadows hold for the whole class: TownGeocoder
 * returns the shared found list for every look-up, and PlayServices returns code from its a
 * method. The @Before method resets both, so no address is found and code is 0. open() reaches the
 * map through SpotDetailTest's detail screen and its map button, and titles() turns the markers
 * into a sorted set of names.
 */
package jp.elletix.sub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.j;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import jp.elletix.AppStart;
import jp.elletix.R;

/** The large map, opened from the detail screen's map page, and the list screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LargeMapTest.TownGeocoder.class, LargeMapTest.PlayServices.class})
public class LargeMapTest {

	/** The app makes a new Geocoder for each look-up: this one answers every instance alike. */
	@Implements(Geocoder.class)
	public static class TownGeocoder {
		static List<Address> found = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			return found;
		}
	}

	/** Play services' availability code, which the stand-in answers 0 (present). */
	@Implements(className = "com.google.android.gms.common.b")
	public static class PlayServices {
		/**
		 * A nonzero value, such as the 2 in one test, makes the screen show a dialog and no map.
		 */
		static int code;

		@Implementation
		protected static int a(Context context) {
			return code;
		}
	}

	@Before
	public void noAddressFound() {
		TownGeocoder.found = new ArrayList<Address>();
		PlayServices.code = 0;
	}

	static LargeMapActivity open(int genre, int tag, int row) throws Exception {
		SubActivity sub = SpotDetailTest.open(genre, tag, row);
		sub.findViewById(R.id.map_button).performClick();
		// The intent that the map button started is used to build the map activity.
		LargeMapActivity map = Robolectric.buildActivity(LargeMapActivity.class, shadowOf(sub).getNextStartedActivity()).setup().get();
		AppStart.settle(Duration.ofMillis(100));
		return map;
	}

	static TreeSet<String> titles(LargeMapActivity activity) {
		TreeSet<String> titles = new TreeSet<String>();
		for (j marker : activity.map.markers) {
			// A marker without an icon is listed as plain plus its two coordinates; lowercase
			// plain sorts after the capitalised names in the TreeSet.
			titles.add(marker.icon == null ? "plain " + marker.a().b + "," + marker.a().c : marker.b());
		}
		return titles;
	}

	@Test
	public void cameraOnSpotAddressAndMarkersInView() throws Exception {
		LargeMapActivity map = open(SpotDetailTest.DINING, 0, 0);
		assertEquals(35.7080, map.map.a().b.b, 1e-9);
		assertEquals(139.8210, map.map.a().b.c, 1e-9);
		assertEquals(18f, map.map.a().c_3, 0);
		// With the found list empty, the label shows the not-found text.
		assertEquals("現在地が特定できませんでした。", SpotDetailTest.text(map, R.id.geo_text));

		Address address = new Address(Locale.JAPAN);
		address.setAddressLine(0, "Japan");
		address.setAddressLine(1, "1-4-2 Kawabata");
		TownGeocoder.found.add(address);
		map.map.a(CameraUpdateFactory.newLatLngZoom(new LatLng(35.7075, 139.8200), 16));
		assertEquals("1-4-2 Kawabata", SpotDetailTest.text(map, R.id.geo_text));
		// At zoom 16 three named spots appear besides the plain marker at the opened spot's
		// coordinates.
		assertEquals("[Cherry Bank, Cycle Port East, River Inn, plain 35.708,139.821]", titles(map).toString());

		map.map.a(CameraUpdateFactory.newLatLngZoom(new LatLng(35.7075, 139.8200), 14.5f));
		// At zoom 14.5 only the plain marker is left, so the named spots appear only from some
		// zoom level above 14.5 up to 16.
		assertEquals("[plain 35.708,139.821]", titles(map).toString());
	}

	@Test
	public void missingPlayServicesShowsTheirDialogAndNoMap() throws Exception {
		PlayServices.code = 2;
		LargeMapActivity map = open(SpotDetailTest.DINING, 0, 0);
		// map stays null when the availability check does not return 0.
		assertNull(map.map);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void facilitySpotOpenedFromItsListGetsThePlainMarker() throws Exception {
		Intent pier = SpotDetailTest.spotList(SpotDetailTest.LANDING, 0, 0);
		LargeMapActivity map = Robolectric.buildActivity(LargeMapActivity.class, pier).setup().get();
		// Opened from the Landing list, the pier itself gets the plain marker and River Inn is the
		// only named one.
		assertEquals("[River Inn, plain 35.706,139.8225]", titles(map).toString());
	}

	@Test
	public void infoWindowOpensListScreenAndBackClosesBoth() throws Exception {
		LargeMapActivity map = open(SpotDetailTest.DINING, 0, 0);
		// Only River Inn's marker is tapped and its info window clicked; that click starts
		// LargeListActivity.
		for (j marker : map.map.markers) {
			if ("River Inn".equals(marker.b())) {
				map.map.markerClickListener.a(marker);
				assertTrue(marker.infoWindowShown);
				map.map.infoWindowClickListener.a(marker);
			}
		}
		LargeListActivity list = Robolectric.buildActivity(LargeListActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
		AppStart.settle(Duration.ofSeconds(1));
		assertEquals("River Inn", SpotDetailTest.text(list, R.id.title_name));
		assertEquals("2-7-1 Kawabata, Hamabe", SpotDetailTest.text(list, R.id.title_city));
		assertEquals("Tatami rooms", SpotDetailTest.text(list, R.id.header_text));
		// The inn's detail values must appear in this order in the list.
		assertEquals("IN 15:00 / OUT 10:00|12000 yen|Required|3 cars|Available|Available|Available|",
				SpotDetailTest.rows(list, R.id.large_list_view));
		assertEquals(160, ((ImageView) list.findViewById(R.id.title_image)).getDrawable().getIntrinsicWidth());

		// The list is closed before the map, as a user backs out; each must finish with the
		// slide-out-to-bottom exit animation.
		for (android.app.Activity screen : new android.app.Activity[] {list, map}) {
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(screen.isFinishing());
			assertEquals(R.anim.slide_out_to_bottom, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
		}
	}

	@Test
	public void routingAndStreetViewNeedALastKnownLocation() throws Exception {
		LargeMapActivity map = open(SpotDetailTest.DINING, 0, 0);
		// With no last known location, routing opens the location settings instead.
		SpotDetailTest.touch(map.findViewById(R.id.routing));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());

		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(35.7);
		here.setLongitude(139.8);
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		SpotDetailTest.touch(map.findViewById(R.id.routing));
		Intent route = shadowOf(map).getNextStartedActivity();
		// saddr is the last known location and daddr the spot, both written out as the doubles
		// were given.
		assertEquals("http://maps.google.com/maps?&saddr=35.7,139.8&daddr=35.708,139.821", route.getDataString());
		assertEquals("com.google.android.apps.maps", route.getComponent().getPackageName());
		SpotDetailTest.touch(map.findViewById(R.id.stvw));
		// Street view uses the spot's coordinates, not the device's.
		assertEquals("google.streetview:cbll=35.708,139.821", shadowOf(map).getNextStartedActivity().getDataString());
	}
}
