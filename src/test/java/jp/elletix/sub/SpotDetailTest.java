/*
 * Tests SubActivity, the spot detail screen, under Robolectric by reaching it the way a user does.
 * spotList resets ItemStore's count, builds MainActivity, switches to the Search tab and clicks
 * the genre, tag and spot rows, then returns the intent MainActivity started; open builds
 * SubActivity from that intent. Every step that changes the screen is followed by AppStart.settle
 * before any view is read. The helpers text, touch, swipe, map and rows read views or feed touch
 * events, and the tests use them on the picture, detail and map pages of the screen's ViewPager,
 * the contact dialogs, swiping between spots and the back key.
 */
package jp.elletix.sub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.j;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jp.elletix.AppStart;
import jp.elletix.MainActivity;
import jp.elletix.R;
import jp.elletix.db.ItemStore;

/** The spot detail screen, opened from a spot list of the Search tab (swipe allowed). */
@RunWith(RobolectricTestRunner.class)
public class SpotDetailTest {
	/** Rows of the genre list; tag and spot rows as DATA lists them (Dining/Soba: Kawa, Kikuya, Yabuan). */
	static final int DINING = 0, EXPERIENCE = 4, LANDING = 8;

	/** Goes the Search tab's way: the genre row, the tag row, then the spot row of the list (all areas). */
	static Intent spotList(int genre, int tag, int row) throws Exception {
		// The count is set through a static call, so it can carry over from one test to the next;
		// starting every walk at 0 keeps one test's loads from changing what another sees.
		ItemStore.setCount(0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppStart.settle(Duration.ofMillis(300));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// One click per level: spotList(DINING, 0, 1) clicks row 0 (Dining), row 0 (Soba) and row
		// 1, which the class note lists as Kikuya, and the picture test expects "Kikuya Soba".
		for (int position : new int[] {genre, tag, row}) {
			AppStart.settle(Duration.ofMillis(300));
			// Looked up again on every pass, after a settle, because a click can put a different
			// list under android.R.id.list, and a kept reference would click the previous level.
			ListView list = (ListView) main.findViewById(android.R.id.list);
			// getChildAt counts only rows that are laid out, so position must be a visible row or
			// the view passed is null; the position also serves as the row id.
			list.performItemClick(list.getChildAt(position), position, position);
		}
		// The last click starts the detail screen; Robolectric only records that intent, and
		// getNextStartedActivity takes it off the queue so the caller can build SubActivity from
		// it.
		return shadowOf(main).getNextStartedActivity();
	}

	static SubActivity open(int genre, int tag, int row) throws Exception {
		SubActivity sub = Robolectric.buildActivity(SubActivity.class, spotList(genre, tag, row)).setup().get();
		// Waits 500 ms so the new screen's first binding is done before any test reads its views.
		AppStart.settle(Duration.ofMillis(500));
		return sub;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void touch(View view) throws Exception {
		// A down and up pair at (1,1) goes through the view's touch handling, which performClick
		// bypasses; the 100 ms settle gives a dialog opened by the touch time to show.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		AppStart.settle(Duration.ofMillis(100));
	}

	/** A finger drawn across the window at the spot name's height: dir -1 to the left, 1 to the right. */
	static void swipe(Activity activity, int dir) throws Exception {
		// at[1] is the top of the spot name in window coordinates; the whole gesture runs 5 px
		// below it.
		int[] at = new int[2];
		activity.findViewById(R.id.item_name_picture).getLocationInWindow(at);
		View root = activity.getWindow().getDecorView();
		// from and to mirror each other about the middle: on a 480 px window, dir -1 gives from
		// 432 and to 48, a drag to the left, and dir 1 gives 48 to 432.
		float from = root.getWidth() * (dir < 0 ? 0.9f : 0.1f), to = root.getWidth() - from;
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, at[1] + 5, 0));
		// Five moves 10 ms apart step evenly toward to (432 to 48 gives 355.2, 278.4, 201.6,
		// 124.8, 48), so the pager sees a drag and not a jump; the up follows at 60 ms.
		for (int i = 1; i <= 5; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, at[1] + 5, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, to, at[1] + 5, 0));
		AppStart.settle(Duration.ofMillis(100));
	}

	static GoogleMap map(Activity activity, int id) {
		return ((MapView) activity.findViewById(id)).getMap();
	}

	@Test
	public void picturePageShowsSpotAndOpensPicturePager() throws Exception {
		SubActivity sub = open(DINING, 0, 1);
		assertEquals("Kikuya Soba", text(sub, R.id.item_name_picture));
		// With more than one spot in the list, opening shows the NextViewHint toast; the
		// single-spot test checks that none appears.
		assertEquals(sub.getString(R.string.NextViewHint), ShadowToast.getTextOfLatestToast());
		// One second for the first picture to load before its ImageView is checked.
		AppStart.settle(Duration.ofSeconds(1));
		assertNotNull(((ImageView) sub.findViewById(R.id.item_image1)).getDrawable());

		// The third picture opens the picture pager at index 2: the extras carry every picture URL
		// and the pager starts on the one clicked, so itemUrl[2] ends with KIKUYA_3.
		sub.findViewById(R.id.item_image3).performClick();
		Intent pictures = shadowOf(sub).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), pictures.getComponent().getClassName());
		assertTrue(pictures.getStringArrayExtra("itemUrl")[2].endsWith("/Dining/Soba/KIKUYA/KIKUYA_3.jpg"));
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, pictures).setup().get();
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void swipeMovesThroughSpotsWithWrapAroundAndRebindsEveryPage() throws Exception {
		// Row 0 is Kawa, so three swipes left go Kikuya, Yabuan and round to Kawa, and one swipe
		// right wraps the other way to Yabuan.
		SubActivity sub = open(DINING, 0, 0);
		// A visit to the large map first: its loads must not change the count the swipe wraps at.
		sub.findViewById(R.id.map_button).performClick();
		// The large map is built from the intent the map button started, then finished at once.
		Robolectric.buildActivity(LargeMapActivity.class, shadowOf(sub).getNextStartedActivity()).setup().get().finish();
		String[] expected = {"Kikuya Soba", "Yabuan Soba", "Kawa Soba", "Yabuan Soba"};
		int[] dirs = {-1, -1, -1, 1};
		for (int i = 0; i < dirs.length; i++) {
			swipe(sub, dirs[i]);
			// After each swipe the pager is back on page 0, and the name on all three pages and
			// the small map's first marker are rebound to the new spot.
			assertEquals(0, ((ViewPager) sub.findViewById(R.id.pager)).getCurrentItem());
			assertEquals(expected[i], text(sub, R.id.item_name_picture));
			assertEquals(expected[i], text(sub, R.id.item_name_detail));
			assertEquals(expected[i], text(sub, R.id.item_name_map));
			assertEquals(expected[i], map(sub, R.id.sub_map).markers.get(0).b());
		}
		// Four rebinds still leave a single marker, so each rebind replaces the previous spot's
		// marker instead of adding one.
		assertEquals(1, map(sub, R.id.sub_map).markers.size());

		// From the picture page, the next page's title in the tab strip opens the detail page.
		ViewPager pager = (ViewPager) sub.findViewById(R.id.pager);
		// The tab strip is taken as the pager's first child; a touch 5 px from its right edge
		// lands on the next page's title and moves the pager from 0 to 1.
		PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, strip.getWidth() - 5, 5, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, strip.getWidth() - 5, 5, 0));
		AppStart.settle(Duration.ofMillis(300));
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void contactDialogsDialAndOpenWebsite() throws Exception {
		SubActivity sub = open(DINING, 0, 1);
		// The positive button of the phone dialog dials the number shown in its tel_text.
		touch(sub.findViewById(R.id.phone_button));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("03-5555-0101", ((TextView) dialog.findViewById(R.id.tel_text)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A zero settle runs what the click posted, so the dial intent is recorded before it is
		// read.
		AppStart.settle(Duration.ZERO);
		Intent dial = shadowOf(sub).getNextStartedActivity();
		// ACTION_DIAL only fills the dialer with the tel: URI; no call is placed.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:03-5555-0101", dial.getDataString());

		touch(sub.findViewById(R.id.link_button));
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(sub.getString(R.string.WEBSITE), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.settle(Duration.ZERO);
		assertEquals("http://kikuya.example", shadowOf(sub).getNextStartedActivity().getDataString());
	}

	@Test
	public void dashContactsOfferOnlyCancelAndSingleSpotGetsNoHint() throws Exception {
		// Tag 1 holds a single spot, so no hint toast appears; its phone and link dialogs keep
		// only Cancel, and its web button is disabled and light grey.
		SubActivity sub = open(DINING, 1, 0);
		assertNull(ShadowToast.getLatestToast());
		for (int button : new int[] {R.id.phone_button, R.id.link_button}) {
			touch(sub.findViewById(button));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// An AlertDialog button given no text stays GONE, so GONE here means no positive
			// button was set.
			assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
			assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
			assertNull(dialog.findViewById(R.id.tel_text));
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		}
		Button web = (Button) sub.findViewById(R.id.web_button);
		assertFalse(web.isEnabled());
		assertEquals(Color.LTGRAY, web.getCurrentTextColor());
	}

	/**
	 * Joins the text of each DetailItem row, each followed by '|'. The loop starts after the
	 * header rows because the count and positions of the list's adapter include them.
	 */
	static String rows(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		StringBuilder rows = new StringBuilder();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			rows.append(((DetailItem) list.getAdapter().getItem(i)).getText()).append('|');
		}
		return rows.toString();
	}

	@Test
	public void detailPageRowsAddressAndWebButton() throws Exception {
		SubActivity sub = open(DINING, 0, 1);
		assertEquals("Old shop", text(sub, R.id.header_text));
		assertEquals("2-1-5 Teramachi, Kurogane", text(sub, R.id.city_detail));
		assertEquals("03-5555-0101", text(sub, R.id.tel_detail));
		// Kikuya, row 1, gives nine rows; its holidays read "Monday Tuesday ", each name followed
		// by a space.
		assertEquals("11:00-20:00|Monday Tuesday |900 yen|24|Required|Available|Available|Available|Available|",
				rows(sub, R.id.sub_list));
		sub.findViewById(R.id.web_button).performClick();
		assertEquals("http://kikuya.example", shadowOf(sub).getNextStartedActivity().getDataString());

		// A holiday name with no string keeps the stored value; a value other than "YES" is shown as stored.
		sub = open(DINING, 0, 0);
		// Kawa, row 0, gives eight rows where Kikuya gave nine.
		assertEquals("11:00-21:00|SUNDAY/Obon|1000 yen|30|Phone first|Available|Available|Available|",
				rows(sub, R.id.sub_list));
		// Empty fee, seats and feature: no rows for them.
		sub = open(EXPERIENCE, 0, 0);
		// The first Experience spot leaves only four rows.
		assertEquals("10:00-16:00|Tuesday |Required|Available|", rows(sub, R.id.sub_list));
	}

	@Test
	public void mapPageMarksSpotAndOpensLargeMap() throws Exception {
		SubActivity sub = open(DINING, 0, 1);
		// The small map's first marker carries the spot's name and address, its info window is
		// already open, and the camera sits on the same 35.7150 as the marker.
		j marker = map(sub, R.id.sub_map).markers.get(0);
		assertEquals("Kikuya Soba", marker.b());
		assertEquals("2-1-5 Teramachi, Kurogane", marker.snippet);
		assertTrue(marker.infoWindowShown);
		assertEquals(35.7150, marker.a().b, 1e-9);
		assertEquals(35.7150, map(sub, R.id.sub_map).a().b.b, 1e-9);
		assertEquals("03-5555-0101", text(sub, R.id.tel_map));

		// The large map gets itemPosition 1, the spot's row, and arrays over every spot of the
		// list, so longitude[1] is Kikuya's 139.7870.
		sub.findViewById(R.id.map_button).performClick();
		Intent large = shadowOf(sub).getNextStartedActivity();
		assertEquals(LargeMapActivity.class.getName(), large.getComponent().getClassName());
		assertEquals(1, large.getIntExtra("itemPosition", -1));
		assertEquals(139.7870, large.getDoubleArrayExtra("longitude")[1], 1e-9);

		// Back finishes the screen with slide_out_to_bottom as its exit animation.
		sub.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(sub.isFinishing());
		assertEquals(R.anim.slide_out_to_bottom, shadowOf(sub).getPendingTransitionExitAnimationResourceId());
	}
}
