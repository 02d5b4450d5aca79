/*
 * Shows a new ConfirmDialogFragment tagged "COGICOGI" on each ACTION_DOWN. It returns false, so
 * the touch stays unconsumed and the view still handles it.
 */
package jp.elletix.tab4;

import android.view.MotionEvent;
import android.view.View;

class OpenDialogTouchListener implements View.OnTouchListener {

    // ダイアログ表示
    final FrontBackSwitchActivity activity;

    OpenDialogTouchListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            new ConfirmDialogFragment().show(activity.getSupportFragmentManager(), "COGICOGI");
        }

        return false;
    }
}
