/*
 * Plain holder with one public ImageView field for a pager page.
 */
package jp.elletix.sub;

import android.widget.ImageView;

class PageHolder {

	public ImageView imageView;

	public PageHolder(){
		super();
	}
}
