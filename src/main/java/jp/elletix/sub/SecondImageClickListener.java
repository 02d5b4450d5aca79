/*
 * Opens the picture pager at the second image when the second thumbnail is tapped. It uses request
 * code 10 and a bottom slide-in transition, and only logs a missing activity.
 */
package jp.elletix.sub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import jp.elletix.R;

class SecondImageClickListener implements View.OnClickListener {
    final PictureDetailFragment fragment;
    private final Intent intent;

    SecondImageClickListener(PictureDetailFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        try {
            // The Intent is shared with the first and third listeners, so 1 replaces whatever
            // position the last tap put in.
            intent.putExtra("selectPosition", 1);
            fragment.startActivityForResult(intent, 10);

            fragment.getActivity()
                    .overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
        } catch (ActivityNotFoundException ex) {
            Log.e("", "ActivityNotFoundException");
        }
    }
}
