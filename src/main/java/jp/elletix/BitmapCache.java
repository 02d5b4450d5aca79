/*
 * Keeps bitmaps in one static, process-wide map keyed by string, so any caller can store a bitmap,
 * fetch it again later, or drop every entry at once.
 */
package jp.elletix;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

public class BitmapCache {
	
	private static HashMap cache = new HashMap();
	
	public static Bitmap getCachedBitmap(String key) {
		
		// Stays null on a miss, so callers must handle null.
		Bitmap bmp = null;
		
		if (cache.containsKey(key)) {
			Log.v("cache", "cache hit!");
			bmp = (Bitmap)cache.get(key);
		}
		
		return bmp;
	}
	
	public static void clearCache() {
		cache = null;
		cache = new HashMap();
		Log.v("cache", "cache clear!");
	}
	
	public static void cacheBitmap(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}
}
