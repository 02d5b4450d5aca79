/*
 * Fetches one image for one ImageView: load starts a thread running LoadTask, which fills bitmap
 * from the cache or by download and posts the result back through a Handler made on the thread
 * that called load.
 */
package jp.elletix.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	ImageView imageView;
	String url;
	Bitmap placeholder;
	Bitmap bitmap;

	public ImageLoader(ImageView imageView, String url, Bitmap placeholder) {
		this.imageView = imageView;
		this.url = url;
		this.placeholder = placeholder;
	}

	public Bitmap download(String url) {
		Bitmap bitmap = null;
		try {
			BufferedInputStream in = new BufferedInputStream((InputStream) new URL(url)
					.getContent());
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			// Any failure, such as a bad URL, a network error, content that is not a stream, or
			// data that does not decode, gives null.
			bitmap = null;
		}
		return bitmap;
	}

	public void load() {
		final Handler handler = new Handler();
		new Thread(new LoadTask(this, handler)).start();
	}
}
