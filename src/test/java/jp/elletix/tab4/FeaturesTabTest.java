/*
 * Tests the Features tab under Robolectric. page builds MainActivity once per test, switches to
 * the tab tagged tab4, turns its ViewPager to a page and finds that page's list fragment; open
 * clicks a row there and builds FrontBackSwitchActivity from the intent MainActivity started. The
 * tests read the intent's extras and what the screen put on the GoogleMap stub (lines, markers,
 * camera), flip between the map front and the list back, follow the list rows and info windows to
 * SubActivity and the link dialog to LargeListActivity, and check the back animation and the crash
 * handler the screen installs and removes.
 */
package jp.elletix.tab4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.j;

import java.time.Duration;

import jp.elletix.AppStart;
import jp.elletix.MainActivity;
import jp.elletix.R;
import jp.elletix.sub.LargeListActivity;
import jp.elletix.sub.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Features tab: its three lists, the front/back map screen, its list side and link dialog. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTabTest {

	/**
	 * Null until page first runs; JUnit makes a new test object for every test method, so each
	 * test builds its own MainActivity, and later calls within that test reuse it.
	 */
	private MainActivity main;

	/** The list fragment on page i of the Features tab, reached as the app does. */
	private ListFragment page(int i) throws Exception {
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			AppStart.settle(Duration.ofMillis(300));
			((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab4");
			AppStart.settle(Duration.ofMillis(300));
		}
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(i);
		AppStart.settle(Duration.ofMillis(300));
		// The tab's PagerFragment sits in realtabcontent and holds the pages through its child
		// fragment manager.
		PagerFragment tab = (PagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		// FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
		// page 2 ends in ":2"; the fragment exists only once the pager has made it, hence the
		// settle above.
		return (ListFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	private FrontBackSwitchActivity open(int page, int row) throws Exception {
		// Clicks the row by position; MainActivity starts the map screen, so the intent is taken
		// from its record.
		shadowOf(page(page).getListView()).performItemClick(row);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(FrontBackSwitchActivity.class, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String rows(ListAdapter adapter, int nameId, int countId) {
		String s = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView and no parent, so every row is built fresh and nothing recycled mixes
			// rows; a countId of 0 drops the count part, and each row ends with ';', as in "Temple
			// Walk:60 min;".
			View row = adapter.getView(i, null, null);
			s += text(row, nameId) + (countId == 0 ? "" : ":" + text(row, countId)) + ";";
		}
		return s;
	}

	private static GoogleMap map(Activity a) {
		return ((MapView) a.findViewById(R.id.recommend_map_view)).getMap();
	}

	private static void touch(Activity a, int id) {
		// Only ACTION_DOWN is sent, at the view's (0,0), with no ACTION_UP; callers settle
		// afterwards where the result is delayed.
		a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private static int icon(j marker) {
		return marker.icon.resourceId;
	}

	@Test
	public void pagesListFeaturesWithCounts() throws Exception {
		// Page 0 lists routes with their time, page 1 spot sets with their count, page 2
		// complexes; each turn also changes the header button's icon, checked through the resource
		// id its drawable was made from.
		assertEquals("Temple Walk:60 min;River Stroll:20 min;",
				rows(page(0).getListAdapter(), R.id.title_text, R.id.route_text));
		ImageButton header = (ImageButton) main.findViewById(R.id.infobutton);
		assertEquals(R.drawable.ic_route_w, shadowOf(header.getDrawable()).getCreatedFromResId());
		assertEquals("Cycle and See:2 spots;Market Picks:3 spots;",
				rows(page(1).getListAdapter(), R.id.spot_item_text, R.id.spot_text));
		assertEquals(R.drawable.ic_spot_w, shadowOf(header.getDrawable()).getCreatedFromResId());
		assertEquals("Yose Hall:1 spots;", rows(page(2).getListAdapter(), R.id.complex_item_text, R.id.complex_text));
		assertEquals(R.drawable.ic_complex_w, shadowOf(header.getDrawable()).getCreatedFromResId());
		// Every database the three lists opened is closed again.
		assertEquals(0, SQLiteDebug.getDatabaseInfo().dbStats.size());
	}

	@Test
	public void rowOpensItsMap() throws Exception {
		shadowOf(page(0).getListView()).performItemClick(0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(FrontBackSwitchActivity.class.getName(), intent.getComponent().getClassName());
		// Extras are joined with '/', and a missing one would show its default, 0 or -1;
		// Double.toString drops trailing zeros, so the longitude reads 139.788 and the float zoom
		// 16.0.
		assertEquals("ROUTE_TERA/Temple Walk/35.7145/139.788/16.0/30/0", intent.getStringExtra("mapKey") + "/"
				+ intent.getStringExtra("name") + "/" + intent.getDoubleExtra("latitude", 0) + "/"
				+ intent.getDoubleExtra("longitude", 0) + "/" + intent.getFloatExtra("zoomLevel", 0) + "/"
				+ intent.getIntExtra("pitch", -1) + "/" + intent.getIntExtra("heading", -1));
		GoogleMap route = map(Robolectric.buildActivity(FrontBackSwitchActivity.class, intent).setup().get());
		// Temple Walk draws three lines and six markers: two come before the spots, and the four
		// spots of its list side follow at indexes 2 to 5, so Fudeya Brushes, fourth, sits at 5
		// with pin 4.
		assertEquals(3, route.polylines.size());
		assertEquals(35.7136, route.polylines.get(2).points.get(1).b, 1e-9);
		assertEquals(6, route.markers.size());
		assertNull(route.markers.get(0).b());
		assertEquals(35.7150, route.markers.get(0).a().b, 1e-9);
		assertEquals(139.7872, route.markers.get(1).a().c, 1e-9);
		assertEquals(0, icon(route.markers.get(1)));
		assertEquals("Fudeya Brushes", route.markers.get(5).b());
		assertEquals(R.drawable.ic_pinr_4, icon(route.markers.get(5)));
		// The camera ends on the same 35.7145 and 16.0 the intent carried.
		assertEquals(35.7145, route.a().b.b, 1e-9);
		assertEquals(16.0f, route.a().c_3, 0);

		// Market Picks (page 1, row 1) is a spot set: no lines, only numbered pins, so its third
		// spot has ic_pinr_3, and its own zoom is 15.
		GoogleMap spots = map(open(1, 1));
		assertEquals(0, spots.polylines.size());
		assertEquals("Clock Museum", spots.markers.get(0).b());
		assertEquals(R.drawable.ic_pinr_3, icon(spots.markers.get(2)));
		assertEquals(15.0f, spots.a().c_3, 0);

		// The single complex, Yose Hall, gets one marker with icon 0 and zoom 17.
		GoogleMap complex = map(open(2, 0));
		assertEquals(1, complex.markers.size());
		assertEquals("Yose Hall", complex.markers.get(0).b());
		assertEquals(0, icon(complex.markers.get(0)));
		assertEquals(139.7865, complex.a().b.c, 1e-9);
		assertEquals(17.0f, complex.a().c_3, 0);
	}

	@Test
	public void listSideFlipsAndOpensSpots() throws Exception {
		FrontBackSwitchActivity a = open(0, 0);
		ListView list = (ListView) a.findViewById(R.id.recommend_list_view);
		// The list side numbers the route's four spots from 1 and shows each one's address.
		assertEquals("1 Five-Storey Pagoda:1-1-1 Teramachi, Kurogane;2 Yose Hall:3-3-3 Teramachi, Kurogane;"
				+ "3 Kikuya Soba:2-1-5 Teramachi, Kurogane;4 Fudeya Brushes:2-2-1 Teramachi, Kurogane;",
				rows(list.getAdapter(), R.id.row_item_name, R.id.row_item_city));
		View front = a.findViewById(R.id.view_front), back = a.findViewById(R.id.view_back);
		touch(a, R.id.to_list_button);
		// 700 ms lets the flip finish before visibility is read; the hidden side ends GONE.
		AppStart.settle(Duration.ofMillis(700));
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		touch(a, R.id.to_map_button);
		AppStart.settle(Duration.ofMillis(700));
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());

		// Row 2 is Kikuya Soba, the third spot; the intent carries arrays for every spot plus
		// itemPosition, and pictureUrl holds one picture per spot, so Kikuya's first is at index
		// 2.
		shadowOf(list).performItemClick(2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(SubActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Kikuya Soba", detail.getStringArrayExtra("itemName")[detail.getIntExtra("itemPosition", -1)]);
		assertEquals("http://app.example/pictures/Dining/Soba/KIKUYA/KIKUYA_1.jpg", detail.getStringArrayExtra("pictureUrl")[2]);

		GoogleMap map = map(a);
		// The stub keeps the info-window listener, so the test calls it directly; two markers come
		// before the spots, so marker 3 gives itemPosition 3 - 2 = 1, Yose Hall.
		map.infoWindowClickListener.a(map.markers.get(3));
		detail = shadowOf(a).getNextStartedActivity();
		assertEquals(1, detail.getIntExtra("itemPosition", -1));
		Activity sub = Robolectric.buildActivity(SubActivity.class, detail).setup().get();
		AppStart.settle(Duration.ofMillis(300));
		assertEquals("Yose Hall", text(sub.getWindow().getDecorView(), R.id.item_name_picture));
	}

	@Test
	public void linkAsksThenListsParking() throws Exception {
		FrontBackSwitchActivity a = open(1, 0);
		touch(a, R.id.recommend_link_button);
		AppStart.settle(Duration.ofMillis(100));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and starts nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppStart.settle(Duration.ofMillis(100));
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());

		touch(a, R.id.recommend_link_button);
		AppStart.settle(Duration.ofMillis(100));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.settle(Duration.ofMillis(100));
		// The positive button starts LargeListActivity with the parking names, and that screen
		// shows the first one as its title.
		Intent large = shadowOf(a).getNextStartedActivity();
		assertEquals(LargeListActivity.class.getName(), large.getComponent().getClassName());
		assertArrayEquals(new String[] {"Cycle Port East", "Cycle Port West"}, large.getStringArrayExtra("itemName"));
		Activity l = Robolectric.buildActivity(LargeListActivity.class, large).setup().get();
		assertEquals("Cycle Port East", text(l.getWindow().getDecorView(), R.id.title_name));
	}

	@Test
	public void backSlidesOut() throws Exception {
		FrontBackSwitchActivity a = open(2, 0);
		// Back is consumed (true) and finishes with the slide_out_to_bottom exit animation.
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(a.isFinishing());
		assertEquals(R.anim.slide_out_to_bottom, shadowOf(a).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void closedScreenTakesItsCrashHandlerOut() throws Exception {
		// The handler in place before the screen opens is kept: setup installs a
		// GlThreadExceptionHandler as the default, and destroy must put back that same earlier
		// object, not just any handler.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		shadowOf(page(0).getListView()).performItemClick(0);
		ActivityController<FrontBackSwitchActivity> screen = Robolectric.buildActivity(
				FrontBackSwitchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GlThreadExceptionHandler);
		screen.pause().stop().destroy();
		assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
	}

	@Test
	public void shortRouteAndLinkOnlyForItsKey() throws Exception {
		// One route point: no line and no start/end markers, only the spots' pins.
		FrontBackSwitchActivity a = open(0, 1);
		assertEquals(0, map(a).polylines.size());
		assertEquals(2, map(a).markers.size());
		assertEquals("River Inn", map(a).markers.get(1).b());
		// Only TORIAEZUSAKUJO gets the link button's icon and dialog.
		assertNull(((ImageButton) a.findViewById(R.id.recommend_link_button)).getDrawable());
		touch(a, R.id.recommend_link_button);
		AppStart.settle(Duration.ofMillis(100));
		assertNull(a.getSupportFragmentManager().findFragmentByTag("COGICOGI"));
	}
}
