/*
 * Counterpart of ShowListTouchListener: on the first touch of a gesture it calls flipCard(true) on
 * its FrontBackSwitchActivity and never consumes the event.
 */
package jp.elletix.tab4;

import android.view.MotionEvent;
import android.view.View;

class ShowMapTouchListener implements View.OnTouchListener {
    /**
     * Set once by the constructor; every flip goes to this activity.
     */
    final FrontBackSwitchActivity activity;

    /**
     * Creates the Toucblistener.
     */
    ShowMapTouchListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first touch of a gesture counts. It passes true, where the list listener passes
        // false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.flipCard(true);
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
