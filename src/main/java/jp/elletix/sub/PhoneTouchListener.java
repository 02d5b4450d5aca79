package jp.elletix.sub;

import android.view.MotionEvent;
import android.view.View;

/**
 * Opens the contact dialog with the tag "phone". ContactDialogFragment builds its content from
 * that tag.
 */
class PhoneTouchListener implements View.OnTouchListener {
    final PictureDetailFragment fragment;

    PhoneTouchListener(PictureDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     * <p>
     * The events received on the target view will always be either a single
     * {@code ACTION_DOWN} followed by zero or more {@code ACTION_MOVE}s followed
     * by either an {@code ACTION_UP} or an {@code ACTION_CANCEL},
     * or the sequence consisting solely of a {@code ACTION_HOVER_ENTER}
     * zero or more {@code ACTION_HOVER_MOVE}s followed by an
     * {@code ACTION_HOVER_EXIT}.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The dialog opens as soon as the finger lands (ACTION_DOWN), not on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ContactDialogFragment dialogFragment = new ContactDialogFragment();
            dialogFragment.show(fragment.getFragmentManager(), "phone");
        }
        // Returning false leaves the event to the button, so its normal press handling still runs.
        return false;
    }
}
