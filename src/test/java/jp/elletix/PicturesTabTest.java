/*
 * Checks the Pictures tab end to end on an app started with AppStart.launch(): the grid's cell
 * size, the six open spots and the pictures loaded into them, the shared BitmapCache, pull to
 * refresh, the intent a tap sends, and the information screen. shown() reads the bitmap in a cell,
 * and tap() returns the intent a grid tap starts. Expected pictures are read from the stubs/www
 * files whose paths match each URL. The spot fields are compared with the unpacked database.
 */
package jp.elletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jp.elletix.db.ItemStore;
import jp.elletix.genre.SubgenreAdapter;
import jp.elletix.genre.SubgenreItem;
import jp.elletix.sub.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Issue 4: pictures from the photo host; issue 5: the grid, pull to refresh, a tap, the information screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTabTest {

	/**
	 * A null result means the ImageView holds a BitmapDrawable with no bitmap; if there were no
	 * drawable at all, this would throw instead.
	 */
	static Bitmap shown(View cell) {
		return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.image_grid_view_item)).getDrawable()).getBitmap();
	}

	/**
	 * The child at index position is clicked, which matches the adapter position only while the
	 * grid shows position 0 first; the intent the grid's listener started is then popped.
	 */
	static Intent tap(MainActivity main, int position) {
		GridView grid = StartTest.grid(main);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void gridShowsSixOpenSpotsFromTheHost() throws Exception {
		MainActivity main = AppStart.launch();
		GridView grid = StartTest.grid(main);
		View content = main.findViewById(R.id.realtabcontent);
		// The cell size from onWindowFocusChanged at density 1: 15dp margins each side, 58dp twice.
		assertEquals((content.getWidth() - 30) / 2, MainActivity.getTabContentWidth());
		// Integer division drops the remainder: for example, a 700 px tall content gives (700 -
		// 116) / 3 = 194 for each of the three rows.
		assertEquals((content.getHeight() - 116) / 3, MainActivity.getTabContentHeight());
		// The union of the eight main genres: open rows only, and the Service table without its TIC row.
		List<String> keys = Arrays.asList(ItemStore.getItemNameKeys());
		assertEquals(14, ItemStore.getPosition());
		assertTrue(keys.contains("COGICOGI") && !keys.contains("ANNAIJO") && !keys.contains("FURUDOGU"));
		// The tap is made here only to read the intent's parallel arrays; pictureUrl[i] belongs to
		// cell i in the loop below.
		Intent spots = tap(main, 0);
		String[] urls = spots.getStringArrayExtra("pictureUrl");
		assertEquals(6, grid.getChildCount());
		// Six distinct spots (the two COGICOGI rows share their pictures, not their names).
		assertEquals(6, new HashSet<String>(Arrays.asList(spots.getStringArrayExtra("itemName"))).size());
		for (int i = 0; i < 6; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(MainActivity.getTabContentWidth(), cell.getWidth());
			assertEquals(MainActivity.getTabContentHeight(), cell.getHeight());
			// The expected picture is the stubs/www file with the same path as the URL.
			byte[] jpeg = Files.readAllBytes(Paths.get("stubs/www" + Uri.parse(urls[i]).getPath()));
			Bitmap file = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			// One pixel at (80, 60) is compared for each picture, so every decoded file must be at
			// least 81 by 61 pixels or getPixel throws.
			assertEquals(file.getPixel(80, 60), shown(cell).getPixel(80, 60));
		}
		// A second load of a URL is served from BitmapCache: the very same bitmap, nothing fetched.
		Bitmap cached = BitmapCache.getCachedBitmap(urls[0]);
		// A null convertView makes the adapter build a brand-new cell, so the identical bitmap can
		// only have come from the cache.
		View again = grid.getAdapter().getView(0, null, grid);
		AppStart.settle(Duration.ofMillis(300));
		assertSame(cached, shown(again));
		// A reused cell loads the picture of its new position.
		View reused = grid.getAdapter().getView(1, again, grid);
		AppStart.settle(Duration.ofMillis(300));
		assertSame(BitmapCache.getCachedBitmap(urls[1]), shown(reused));
	}

	@Test
	public void missingPictureLeavesCallersPlaceholder() throws Exception {
		MainActivity main = AppStart.launch();
		GridView grid = StartTest.grid(main);
		// A URL the test expects to find no picture at.
		String missing = "http://images.example/pictures/Dining/Soba/NONE/NONE_1.jpg";
		// GridAdapter is given no picture of its own, so after the failed load its cell must hold
		// no bitmap.
		View cell = new jp.elletix.item.GridAdapter(main, new String[] {missing}).getView(0, null, grid);
		Bitmap icon = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_4444);
		// SubgenreAdapter gets the caller's icon with the item; after the failed load the row must
		// still show that very bitmap.
		View row = new SubgenreAdapter(main, R.layout.subgenre_item_item,
				Arrays.asList(new SubgenreItem(missing, "name", "place", icon))).getView(0, null, grid);
		// One second lets both loads run and fail before the checks.
		AppStart.settle(Duration.ofSeconds(1));
		assertNull(shown(cell));
		assertSame(icon, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.row_item_image)).getDrawable()).getBitmap());
	}

	@Test
	public void pullDownPicksNewSix() throws Exception {
		MainActivity main = AppStart.launch();
		PullToRefreshGridView pull = (PullToRefreshGridView) main.findViewById(R.id.grid_view);
		Object before = StartTest.grid(main).getAdapter();
		// A seeded cache entry; finding it gone after the pull shows that the refresh emptied the
		// cache.
		BitmapCache.cacheBitmap("old", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		long t = SystemClock.uptimeMillis();
		// The width is divided as an int before it becomes a float; any x inside the view will do
		// for a vertical pull.
		float x = pull.getWidth() / 2;
		// Press at y 10, drag down through two moves to y 300, then lift: a 290 px downward pull,
		// all with one timestamp, which the checks below require to start a refresh.
		for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
				{MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x, step[1], 0));
		}
		// Two seconds cover the refresh and the picture loads for the new cells.
		AppStart.settle(Duration.ofSeconds(2));
		// A reference comparison: the refresh must install a new adapter, not refill the old one.
		assertTrue(before != StartTest.grid(main).getAdapter());
		assertNull(BitmapCache.getCachedBitmap("old"));
		assertFalse(pull.isRefreshing());
		String[] names = tap(main, 0).getStringArrayExtra("itemName");
		assertEquals(6, new HashSet<String>(Arrays.asList(names)).size());
		// The last of the six new cells must already show a picture when the settle ends.
		assertTrue(shown(StartTest.grid(main).getChildAt(5)) != null);
	}

	@Test
	public void tapOpensThatSpot() throws Exception {
		MainActivity main = AppStart.launch();
		// Position 3 is used both as the child index and as the position, so this relies on all
		// six cells being laid out from position 0.
		Intent intent = tap(main, 3);
		assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("itemPosition", -1));
		String name = intent.getStringArrayExtra("itemName")[3];
		String genre = intent.getStringArrayExtra("genre")[3];
		String key = intent.getStringArrayExtra("itemNameKey")[3];
		// The second picture URL is built as genre/tag/key/key_2.jpg under the host's pictures
		// path, from the same spot's extras.
		assertEquals("http://images.example/pictures/" + genre + "/" + intent.getStringArrayExtra("tag")[3]
				+ "/" + key + "/" + key + "_2.jpg", intent.getStringArrayExtra("pictureUrl2")[3]);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("TownGuide_V12en.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The genre names the table, ZT plus the genre, and the spot's name is bound as a query
		// argument.
		Cursor row = db.rawQuery("select * from ZT" + genre + " where ZITEMNAME = ?", new String[] {name});
		row.moveToFirst();
		// A delta of 0: the coordinates must reach the intent exactly as the database stores them.
		assertEquals(row.getDouble(row.getColumnIndex("ZLATITUDE")), intent.getDoubleArrayExtra("latitude")[3], 0);
		assertEquals(row.getDouble(row.getColumnIndex("ZLONGITUDE")), intent.getDoubleArrayExtra("longitude")[3], 0);
		// Each pair maps a column to the extra of the same field; the extra name is also the
		// assertion message, so a failure names the field.
		String[][] pairs = {{"ZTAG", "tag"}, {"ZITEMNAMEKEY", "itemNameKey"}, {"ZCITY1", "city1"}, {"ZCITY3", "city3"},
				{"ZTEL", "tel"}, {"ZWEBURL", "webUrl"}, {"ZSUMMARY", "summary"}, {"ZHOLIDAY", "holiday"},
				{"ZFEE", "fee"}, {"ZPARKING", "parking"}, {"ZBARRIER", "barrier"}, {"ZUPDATEDATE", "updateDate"}};
		for (String[] pair : pairs) {
			assertEquals(pair[1], row.getString(row.getColumnIndex(pair[0])), intent.getStringArrayExtra(pair[1])[3]);
		}
		row.close();
		db.close();
		// The same intent is fed to SubActivity to confirm it shows the tapped spot's name.
		SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
		AppStart.settle(Duration.ofMillis(500));
		assertEquals(name, ((TextView) sub.findViewById(R.id.item_name_picture)).getText().toString());
	}

	@Test
	public void infoButtonOpensInformation() throws Exception {
		MainActivity main = AppStart.launch();
		View button = main.findViewById(R.id.infobutton);
		// Only ACTION_DOWN is dispatched, so the button must act on touch down rather than on a
		// full click.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(InfomationActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.anim.slide_in_from_bottom, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
		InfomationActivity info = Robolectric.buildActivity(InfomationActivity.class, intent).setup().get();
		assertEquals("1.2.0", ((TextView) info.findViewById(R.id.version)).getText().toString());
		assertEquals(com.google.android.gms.common.b.b(info),
				((TextView) info.findViewById(R.id.info_lisnce)).getText().toString());
		info.findViewById(R.id.facebook_button).performClick();
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(InfomationActivity.facebookUrl, web.getDataString());
		// Only the key-down event is sent, so back must be handled on down.
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(info.isFinishing());
		assertEquals(R.anim.slide_out_to_bottom, shadowOf(info).getPendingTransitionExitAnimationResourceId());
	}
}
