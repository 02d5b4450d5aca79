/*
 * Bridges a view's touch stream to swipe callbacks. Each event goes to one GestureDetector whose
 * listener is given this object, and the package-private onSwipe methods map to onNext, onPrevious
 * or nothing.
 */
package jp.elletix;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the touches of a view to a GestureDetector. A fling to the left calls onNext, one to the
 * right onPrevious; vertical flings do nothing.
 */
public abstract class GestureListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector = new GestureDetector(new SwipeGestureListener(this));

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The swipe is this view's own: the pager around it must not take it as a page change.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // The detector's return value becomes the consumed flag of this touch.
        return gestureDetector.onTouchEvent(event);
    }

    void onSwipeRight() {
        onPrevious();
    }

    void onSwipeLeft() {
        onNext();
    }

    void onSwipeUp() {
    }

    void onSwipeDown() {
    }

    public abstract void onNext();

    public abstract void onPrevious();
}
