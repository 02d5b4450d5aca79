/*
 * Carries the row image view that SubgenreAdapter hands to ImageLoader.
 */
package jp.elletix.genre;

import android.widget.ImageView;

class ViewHolder {
    ImageView imageView;
}
