/*
 * Checks the launch path and the tab frame: the three tabs and their labels, the unpacked database
 * kept across a second launch, fragment swaps on tab changes, and FontFitTextView shrinking a long
 * label. Every test starts from AppStart.launch(). grid() reaches the GridView inside the
 * pull-to-refresh wrapper, and content() gets the fragment in the tab content frame. labels()
 * collects every FontFitTextView depth-first in view order.
 */
package jp.elletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TabHost;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.elletix.item.GridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

/** Issue 3: the launcher's start and the unpacked database; issue 5: tab switching. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	static Object content(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	@Test
	public void launcherReachesPicturesTab() throws Exception {
		MainActivity main = AppStart.launch();
		// This class has no shadow config of its own, so Robolectric's TabHost shadow is in use
		// and getSpecByTag is available.
		ShadowTabHost tabs = shadowOf((TabHost) main.findViewById(android.R.id.tabhost));
		for (String tag : new String[] {"tab1", "tab2", "tab4"}) {
			assertEquals(tag, tabs.getSpecByTag(tag).getTag());
		}
		// Depth-first order puts the labels in tab order, so the joined text checks both the
		// wording and the order.
		List<FontFitTextView> labels = labels(main.getWindow().getDecorView(), new ArrayList<FontFitTextView>());
		assertEquals(3, labels.size());
		assertEquals("Pictures Search Features", labels.get(0).getText() + " " + labels.get(1).getText() + " " + labels.get(2).getText());
		assertTrue(content(main) instanceof GridFragment);
		// getCount is the adapter's item count, so this checks the six spots whether or not the
		// cells are laid out.
		assertEquals(6, grid(main).getCount());
	}

	@Test
	public void secondStartKeepsUnpackedDatabase() throws Exception {
		AppStart.launch();
		File db = RuntimeEnvironment.getApplication().getDatabasePath("TownGuide_V12en.sqlite");
		assertTrue(db.isFile());
		// The file is stamped with a fixed modification time; if the second launch copied the
		// database again, the time would change.
		assertTrue(db.setLastModified(1000000000000L));
		assertEquals(6, grid(AppStart.launch()).getCount());
		assertEquals(1000000000000L, db.lastModified());
	}

	@Test
	public void tabsSwapFragmentsAndLabelsFit() throws Exception {
		MainActivity main = AppStart.launch();
		TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
		FrameLayout realtabcontent = (FrameLayout) main.findViewById(R.id.realtabcontent);
		// Kept to show that selecting the tab that is already current leaves its fragment in
		// place.
		Object grid = content(main);
		tabHost.setCurrentTabByTag("tab1");
		AppStart.settle(Duration.ofMillis(300));
		assertTrue(grid == content(main));
		String[] tags = {"tab2", "tab4", "tab1"};
		Class<?>[] fragments = {jp.elletix.genre.PagerFragment.class, jp.elletix.tab4.PagerFragment.class, GridFragment.class};
		for (int i = 0; i < tags.length; i++) {
			// Each round seeds the cache, so the check after the switch shows that every tab
			// change clears it.
			BitmapCache.cacheBitmap("k", android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
			tabHost.setCurrentTabByTag(tags[i]);
			AppStart.settle(Duration.ofMillis(500));
			assertEquals(fragments[i], content(main).getClass());
			// A single child shows that the previous tab's view was removed, not left under the
			// new one.
			assertEquals(1, realtabcontent.getChildCount());
			assertEquals(null, BitmapCache.getCachedBitmap("k"));
		}
		FontFitTextView label = labels(main.getWindow().getDecorView(), new ArrayList<FontFitTextView>()).get(0);
		float size = label.getTextSize();
		// Six copies of the word are far wider than a tab, so the label has to shrink its text.
		String text = "Pictures Pictures Pictures Pictures Pictures Pictures";
		label.setText(text);
		// requestLayout plus the settle makes the label lay out again with the new text.
		label.requestLayout();
		AppStart.settle(Duration.ofMillis(200));
		Paint paint = new Paint();
		paint.setTextSize(label.getTextSize());
		assertTrue(label.getTextSize() < size);
		assertTrue(paint.measureText(text) <= label.getWidth());
	}

	static GridView grid(MainActivity main) {
		return ((PullToRefreshGridView) main.findViewById(R.id.grid_view)).getRefreshableView();
	}

	/**
	 * The search stops at a FontFitTextView without looking inside it; found is filled in place
	 * and returned.
	 */
	static List<FontFitTextView> labels(View view, List<FontFitTextView> found) {
		if (view instanceof FontFitTextView) {
			found.add((FontFitTextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				labels(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}
}
