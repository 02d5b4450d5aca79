/*
 * Plain holder with one public ImageView field for a thumbnail view.
 */
package jp.elletix.sub;

import android.widget.ImageView;

class ThumbnailHolder {

	public ImageView imageView;
	public ThumbnailHolder() {
		super();
	}

}
