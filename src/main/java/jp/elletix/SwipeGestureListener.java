/*
 * Turns fling gestures from a GestureDetector into four-way swipe callbacks on the given listener.
 * The axis with the larger travel decides the direction, and both the travel and the velocity
 * along that axis must exceed 100.
 */
package jp.elletix;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureListener listener;
    SwipeGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming every down event keeps the gesture going, so the detector can go on to report a
        // fling.
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2,
            final float velocityX, final float velocityY) {
        // Any exception from reading the events or from a callback is printed and swallowed.
        try {
            float deltaY = e2.getY() - e1.getY();
            float deltaX = e2.getX() - e1.getX();
            // 横方向のスクロール距離が大きい場合
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                // 移動距離と速度が閾値を超える場合
                if (Math.abs(deltaX) > 100
                        && Math.abs(velocityX) > 100) {
                    if (deltaX > 0) {
                        listener.onSwipeRight();
                    } else {
                        listener.onSwipeLeft();
                    }
                }
            // 縦方向のスクロール距離が大きい場合
            } else {
                // 移動距離と速度が閾値を超える場合
                if (Math.abs(deltaY) > 100
                        && Math.abs(velocityY) > 100) {
                    if (deltaY > 0) {
                        listener.onSwipeDown();
                    } else {
                        listener.onSwipeUp();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false even after a callback has run.
        return false;
    }
}
