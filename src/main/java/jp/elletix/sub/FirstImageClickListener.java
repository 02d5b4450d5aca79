/*
 * Opens the picture pager at the first image when the first thumbnail is tapped. It starts the
 * activity for result with request code 10 and slides it in from the bottom; a missing activity is
 * only logged.
 */
package jp.elletix.sub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import jp.elletix.R;

class FirstImageClickListener implements View.OnClickListener {
    final PictureDetailFragment fragment;
    private final Intent intent;

    FirstImageClickListener(PictureDetailFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        try {
            // The same Intent is shared with the other two image listeners, so selectPosition is
            // overwritten on each tap before starting.
            intent.putExtra("selectPosition", 0);
            fragment.startActivityForResult(intent, 10);

            fragment.getActivity()
                    .overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
        } catch (ActivityNotFoundException ex) {
            Log.e("", "ActivityNotFoundException");
        }
    }
}
