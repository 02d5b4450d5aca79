package jp.elletix.sub;

import jp.elletix.GestureListener;
import jp.elletix.db.ItemStore;

/**
 * Moves to the next or previous item with wrap-around. The intent's arrays give the item count
 * (ItemStore.getPosition() changes with each later load, such as the large map's); with a count
 * of 5, next from 4 goes to 0 and previous from 0 goes to 4.
 */
class PictureSwipeListener extends GestureListener {
    final PictureDetailFragment fragment;

    PictureSwipeListener(PictureDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * スワイプで次のViewを表示
     */
    @Override
    public void onNext() {
        fragment.position++;
        // The index can be out of range for a moment here. The check below resets it before
        // anything reads it.
        ItemStore.setIndex(fragment.position);
        if (fragment.position > (PictureDetailFragment.telNumbers.length - 1)) {
            fragment.position = 0;
            ItemStore.setIndex(fragment.position);
        }
        // setupDetails must come before setupMap because the map marker uses cityText.
        fragment.setupPictureViews();
        fragment.setupContactButtons();
        fragment.setupDetails();
        fragment.setupMap();
    }

    /**
     * スワイプで前のViewを表示
     */
    @Override
    public void onPrevious() {
        fragment.position--;
        ItemStore.setIndex(fragment.position);
        if (fragment.position < 0) {
            fragment.position = PictureDetailFragment.telNumbers.length - 1;
            ItemStore.setIndex(fragment.position);
        }
        fragment.setupPictureViews();
        fragment.setupContactButtons();
        fragment.setupDetails();
        fragment.setupMap();
    }
}
