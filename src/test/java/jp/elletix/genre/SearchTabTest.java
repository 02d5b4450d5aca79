/*
 * Exercises the Search tab: genres opening subgenres and spot lists, the area filter dialog, the
 * area map, recreation, and the map crash handler. Before each test the static ItemStore area
 * state is reset, MainActivity is built without the splash, and tab2 is selected, so pager holds
 * the tab's PagerFragment. Navigation goes through click(), which settles 200 ms so each fragment
 * transaction has landed before content() reads the frame. The map checks read public fields of
 * the map object and call its listeners directly.
 */
package jp.elletix.genre;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.model.j;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import jp.elletix.AppStart;
import jp.elletix.MainActivity;
import jp.elletix.R;
import jp.elletix.db.ItemStore;
import jp.elletix.sub.LargeMapActivity;
import jp.elletix.sub.SubActivity;

/** The Search tab (tab2): genres, subgenres, spot lists with the area filter, and the area map. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

	ActivityController<MainActivity> controller;
	MainActivity main;
	/**
	 * The tab's pager; its child fragments are the genre list at index 0 and the area map at index
	 * 1.
	 */
	PagerFragment pager;

	@Before
	public void openSearchTab() throws Exception {
		// A new process starts with no area chosen; ItemStore is static and outlives a test.
		ItemStore.setCount(0);
		ItemStore.setSelectedAreaKey(null);
		// Built straight from the class, without the launcher intent and splash that
		// AppStart.launch goes through.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		AppStart.settle(Duration.ofMillis(500));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab2");
		AppStart.settle(Duration.ofMillis(300));
		pager = (PagerFragment) content();
	}

	@Test
	public void genreListPushesSubgenres() throws Exception {
		// The genre list is the pager's first child fragment.
		ListView genres = ((GenreListFragment) pager.getChildFragmentManager().getFragments().get(0)).getListView();
		assertEquals(12, genres.getCount());
		assertRow(genres, 11, "Police Boxes", R.drawable.ic_policebox_g);
		click(genres, 0);
		GenreSubListFragment subgenres = (GenreSubListFragment) content();
		// Opening subgenres adds one back stack entry; its enter animation is read from the
		// record's mEnterAnim field by reflection, since the entry interface has no getter for it.
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		Object entry = main.getSupportFragmentManager().getBackStackEntryAt(0);
		assertEquals(R.anim.slide_in_right, (int) ReflectionHelpers.getField(entry, "mEnterAnim"));
		assertEquals("Dining", text(R.id.genre_text));
		assertIcon(R.drawable.ic_dining_w, main.findViewById(R.id.genre_icon));
		assertEquals(2, subgenres.getListView().getCount());
		assertRow(subgenres.getListView(), 1, "Sweets", R.drawable.ic_dining_g);
		main.onBackPressed();
		AppStart.settle(Duration.ofMillis(100));
		// Back pops the entry, so the frame holds the very same pager instance again, not a new
		// one.
		assertSame(pager, content());
	}

	@Test
	public void spotOpensDetailOrLargeMap() throws Exception {
		ListView spots = spotList(0, 0);
		assertEquals(3, spots.getCount());
		// Every database the genre, subgenre and spot lists opened is closed again.
		assertEquals(0, SQLiteDebug.getDatabaseInfo().dbStats.size());
		// A null convertView builds a fresh row; the one-second settle lets its picture load
		// replace the icon it starts with.
		View row = spots.getAdapter().getView(1, null, spots);
		AppStart.settle(Duration.ofSeconds(1));
		assertEquals("Kikuya Soba", ((TextView) row.findViewById(R.id.row_item_name)).getText().toString());
		assertEquals("2-1-5 Teramachi, Kurogane", ((TextView) row.findViewById(R.id.row_item_city)).getText().toString());
		// The spot's picture (160x120), not the padded genre icon it starts from.
		ImageView picture = (ImageView) row.findViewById(R.id.row_item_image);
		assertEquals(160, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		click(spots, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(SubActivity.class.getName(), detail.getComponent().getClassName());
		// itemPosition indexes the parallel arrays, so the name at that index must be the tapped
		// row's.
		assertTrue(detail.getBooleanExtra("swipeFlag", false));
		assertEquals("Kikuya Soba", detail.getStringArrayExtra("itemName")[detail.getIntExtra("itemPosition", -1)]);
		assertTrue(detail.getStringArrayExtra("pictureUrl")[1].endsWith("/Dining/Soba/KIKUYA/KIKUYA_1.jpg"));

		// A facility genre (Landing) opens the large map instead.
		main.onBackPressed();
		main.onBackPressed();
		AppStart.settle(Duration.ofMillis(100));
		click(spotList(8, 0), 0);
		Intent map = shadowOf(main).getNextStartedActivity();
		assertEquals(LargeMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("Water Bus Pier", map.getStringArrayExtra("itemName")[0]);
	}

	@Test
	public void areaChoiceFiltersSpotList() throws Exception {
		ListView spots = spotList(0, 0);
		// As viewing the third spot's detail leaves it (PictureDetailFragment.setIndex).
		ItemStore.setIndex(2);
		// Tapping the header text opens the area dialog.
		main.findViewById(R.id.genre_text).performClick();
		AppStart.settle(Duration.ofMillis(100));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// All Areas comes first, then one entry per area.
		assertArrayEquals(new CharSequence[] { "All Areas", "Teramachi", "Kawabata", "Ichiba" }, shadowOf(dialog).getItems());
		// Index 1 is Teramachi; the list is refiltered in place, so the same ListView is read
		// afterwards.
		chooseArea(1);
		// Yabuan Soba lies exactly on Teramachi's north edge: left out.
		assertEquals("Teramachi", text(R.id.genre_text));
		assertEquals("TERAMACHI", ItemStore.getSelectedAreaKey());
		// One of the three spots passes the filter.
		assertEquals(1, spots.getCount());
		assertEquals("Kikuya Soba", ((TextView) spots.getAdapter().getView(0, null, spots).findViewById(R.id.row_item_name)).getText().toString());
		chooseArea(3);
		// Index 3, Ichiba, leaves the list empty.
		assertEquals(0, spots.getCount());
		// All Areas means no filter.
		chooseArea(0);
		assertEquals(3, spots.getCount());
		assertEquals("All Areas", text(R.id.genre_text));
	}

	@Test
	public void areaMapShowsAreasThenSpots() throws Exception {
		// The map fragment is the pager's second child; its googleMap field is read directly.
		NestMapFragment map = (NestMapFragment) pager.getChildFragmentManager().getFragments().get(1);
		GoogleMap google = map.googleMap;
		assertEquals(13f, google.a().c_3, 0);
		// One marker and one circle per area before any tap; the first marker carries the area key
		// as its snippet.
		assertEquals(3, google.markers.size());
		assertEquals("TERAMACHI", google.markers.get(0).snippet);
		assertEquals(3, google.circles.size());
		assertEquals(500.0, google.circles.get(0).radius, 0);

		// The marker listener is called as a tap on the first area marker would call it;
		// afterwards the three circles must still be there.
		google.markerClickListener.a(google.markers.get(0));
		assertEquals(15f, google.a().c_3, 0);
		assertEquals(35.714, google.a().b.b, 1e-9);
		assertEquals(3, google.circles.size());
		VisibleRegion region = google.d().a();
		List<String> titles = new ArrayList<String>();
		// Markers after the first three were added by the tap; each is checked against the visible
		// region, and its b() text is gathered for the name checks.
		for (j marker : google.markers.subList(3, google.markers.size())) {
			titles.add(marker.b());
			assertTrue(marker.a().b > region.b.b && marker.a().b < region.e.b);
			assertTrue(marker.a().c > region.b.c && marker.a().c < region.e.c);
		}
		assertTrue(titles.contains("Kikuya Soba"));
		assertFalse(titles.contains("Kawa Soba"));

		// titles keeps the marker order, so its index plus 3 finds the Kikuya marker in the full
		// list.
		j kikuya = google.markers.get(3 + titles.indexOf("Kikuya Soba"));
		google.markerClickListener.a(kikuya);
		assertTrue(kikuya.infoWindowShown);
		// Clicking the open info window must start the detail screen at that spot's position.
		google.infoWindowClickListener.a(kikuya);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(SubActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Kikuya Soba", detail.getStringArrayExtra("itemName")[detail.getIntExtra("itemPosition", -1)]);

		View info = main.findViewById(R.id.infobutton);
		// The info button shows ic_dummy on the list page and ic_resize once the pager is on the
		// map page.
		assertIcon(R.drawable.ic_dummy, info);
		((ViewPager) pager.getView().findViewById(R.id.pager)).setCurrentItem(1);
		assertIcon(R.drawable.ic_resize, info);
		// Touching it on the map page brings back the starting value and leaves only the three
		// area markers.
		info.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(13f, google.a().c_3, 0);
		assertEquals(35.70753392035582, google.a().b.b, 1e-9);
		assertEquals(3, google.markers.size());
	}

	@Test
	public void recreatedWithSpotListAndAreaDialog() throws Exception {
		spotList(0, 0);
		main.findViewById(R.id.genre_text).performClick();
		AppStart.settle(Duration.ofMillis(100));
		// recreate() destroys the activity and builds it again from saved state, as a
		// configuration change would.
		controller.recreate();
		AppStart.settle(Duration.ofMillis(300));
		// The new screen starts on the Pictures tab; the area dialog went with its spot list.
		assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof jp.elletix.item.GridFragment);
		// getLatestDialog still returns the old dialog object, which must no longer be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void leavingTheTabTakesTheMapCrashHandlerOut() throws Exception {
		// The cast fails unless the open Search tab has installed a MapCrashHandler as the default
		// handler.
		MapCrashHandler handler = (MapCrashHandler) Thread.getDefaultUncaughtExceptionHandler();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab1");
		AppStart.settle(Duration.ofMillis(300));
		// Leaving the tab must restore the handler that MapCrashHandler keeps in its
		// defaultHandler field.
		assertSame(ReflectionHelpers.getField(handler, "defaultHandler"), Thread.getDefaultUncaughtExceptionHandler());
	}

	/** From the genre list through a subgenre to its spot list. */
	ListView spotList(int genre, int tag) throws Exception {
		// Each click settles, so content() already holds the newly pushed fragment when the next
		// line reads it.
		click(((GenreListFragment) pager.getChildFragmentManager().getFragments().get(0)).getListView(), genre);
		click(((GenreSubListFragment) content()).getListView(), tag);
		return ((SubgenreItemListFragment) content()).getListView();
	}

	void chooseArea(int which) throws Exception {
		main.findViewById(R.id.genre_text).performClick();
		AppStart.settle(Duration.ofMillis(100));
		// clickOnItem picks the dialog entry at that index, 0 being All Areas.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
		AppStart.settle(Duration.ofMillis(100));
	}

	Fragment content() {
		return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static void click(ListView list, int position) throws Exception {
		// No row view is passed; the listener gets null for the view and the position as the id
		// too.
		list.performItemClick(null, position, position);
		AppStart.settle(Duration.ofMillis(200));
	}

	static void assertRow(ListView list, int position, String label, int icon) {
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(label, ((TextView) row.findViewById(R.id.row_textview)).getText().toString());
		assertIcon(icon, row.findViewById(R.id.row_imageview));
	}

	static void assertIcon(int resId, View image) {
		// getCreatedFromResId gives the resource the drawable came from, so this compares
		// resources, not pixels.
		assertEquals(resId, shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
	}
}
