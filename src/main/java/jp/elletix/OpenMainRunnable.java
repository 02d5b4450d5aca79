/*
 * When run, opens MainActivity with a fade-in and fade-out transition and finishes the given
 * SplashActivity, so back does not return to the splash screen.
 */
package jp.elletix;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
    final SplashActivity activity;
    OpenMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }
}
