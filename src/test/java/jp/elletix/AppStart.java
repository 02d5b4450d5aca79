/*
 * Runs the app's launch under Robolectric the way a device would, then prints the visible texts
 * and saves a PNG of the window. launch() resolves the package's launcher intent, builds the
 * splash, waits out its delay, then builds MainActivity from the intent the splash started and
 * gives it focus. settle() is the shared way to let queued and background work finish. The other
 * tests start from these two methods.
 */
package jp.elletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The start: does the host's part of launching the app, as a device's launcher would, then prints
 * what is on screen and saves a picture of the window to target/start.png.
 * Run it with the README's start command (not one of the tests: its name keeps it out of them).
 * It runs the framework's own TabHost and TabSpec, so the tab labels sit in the TabWidget's bar as
 * on a device, instead of Robolectric's shadows, which put them straight into the TabHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStart.RealTabHost.class, AppStart.RealTabSpec.class})
public class AppStart {

	/** Empty shadows: they take the place of Robolectric's, so the real framework code runs. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Test
	public void start() throws Exception {
		MainActivity main = launch();
		View root = main.getWindow().getDecorView();
		System.out.println("activity: " + main.getClass().getName());
		print(root);
		// The bitmap takes the decor view's laid-out size, so it must run after launch has settled
		// the layout.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// FileOutputStream does not create the target directory, so it must already exist; PNG
		// ignores the quality value of 100.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window saved to target/start.png");
	}

	/** The launcher intent, the splash and its delay, then the MainActivity that the splash starts. */
	public static MainActivity launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("jp.elletix");
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		settle(Duration.ofSeconds(2));
		// This pops the intent the splash started during the wait; it is null if nothing had been
		// started within the two seconds.
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Focus is handed to MainActivity by hand so its focus callback runs before the tests read
		// the layout; PicturesTabTest checks the cell sizes set there.
		main.onWindowFocusChanged(true);
		settle(Duration.ofSeconds(2));
		return main;
	}

	/** Lets the main looper and the app's worker threads (picture downloads) run for a while. */
	public static void settle(Duration time) throws InterruptedException {
		// Each 100 ms round advances the looper clock and then sleeps in real time, so worker
		// threads get wall-clock time and their posted results run in a later round; two seconds
		// gives 20 rounds.
		for (long t = 0; t < time.toMillis(); t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		// A last idle runs whatever was posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with all its children, so only what would show
		// gets printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
