/*
 * Kept in a grid cell's tag so getView looks up the ImageView only once.
 */
package jp.elletix.item;

import android.widget.ImageView;

class ViewHolder {
	ImageView imageView;
}
