package jp.elletix.tab4;

import android.view.MotionEvent;
import android.view.View;

class ShowControlsTouchListener implements View.OnTouchListener {
    final FrontBackSwitchActivity activity;

    /**
     * Creates the Toucblistener.
     */
    ShowControlsTouchListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first touch of a gesture counts. It passes true, where the hide listener passes
        // false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.fullScreenAndDismiss(true);
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
