/*
 * Flips the card of FrontBackSwitchActivity on the first touch of a gesture, passing false to
 * flipCard, and leaves the event for the view.
 */
package jp.elletix.tab4;

import android.view.MotionEvent;
import android.view.View;

class ShowListTouchListener implements View.OnTouchListener {

    /**
     * The activity whose card is flipped, fixed at construction.
     */
    final FrontBackSwitchActivity activity;

    ShowListTouchListener(FrontBackSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first touch of a gesture counts. Moves and lifts are ignored here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.flipCard(false);
            // falseは＝そのイベントを処理終了させない
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
