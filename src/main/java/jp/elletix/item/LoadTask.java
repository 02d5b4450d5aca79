/*
 * Runs off the main thread: fills imageLoader.bitmap from BitmapCache, or else by download, then
 * posts ShowImageTask to the loader's Handler.
 */
package jp.elletix.item;

import android.os.Handler;

import jp.elletix.BitmapCache;

class LoadTask implements Runnable {

	final ImageLoader imageLoader;

	private final Handler handler;
	LoadTask(ImageLoader imageLoader, Handler handler) {
		this.imageLoader = imageLoader;
		this.handler = handler;
	}

	public void run() {
		imageLoader.bitmap = BitmapCache.getCachedBitmap(imageLoader.url);
		if (imageLoader.bitmap == null) {
			imageLoader.bitmap = imageLoader.download(imageLoader.url);
			BitmapCache.cacheBitmap(imageLoader.url, imageLoader.bitmap);
		}
		// GridAdapter passes a null placeholder, so a failed download leaves bitmap null.
		if (imageLoader.bitmap == null) {
			imageLoader.bitmap = imageLoader.placeholder;
		}
		handler.post(new ShowImageTask(this));
	}
}
