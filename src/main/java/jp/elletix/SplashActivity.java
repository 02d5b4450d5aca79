/*
 * Launch screen whose only work is in onCreate: it sets the layout and schedules one deferred
 * step.
 */
package jp.elletix;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: shows the splash layout and opens MainActivity after 1.5 seconds.
 */
public class SplashActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// new Handler() binds to the calling thread's looper, here the UI thread, and the runnable
		// receives this activity.
		new Handler().postDelayed(new OpenMainRunnable(this), 1500);
	}
}
