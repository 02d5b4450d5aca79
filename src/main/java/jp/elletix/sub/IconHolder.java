/*
 * Plain holder with one public ImageView field for keeping a looked-up view.
 */
package jp.elletix.sub;

import android.widget.ImageView;

class IconHolder {

	public ImageView imageView;
	public IconHolder() {
		super();
	}
}
