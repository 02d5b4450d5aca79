/*
 * Holds one icon id and one text for an info row; both are fixed at construction and only read
 * through getters.
 */
package jp.elletix.sub;

import android.graphics.Bitmap;

/**
 * One info row: an icon drawable id and its text. Every caller passes null for the bitmap, which
 * is not kept.
 */
public class DetailItem {

	private int imageResource;
	private String text;

	public DetailItem(Bitmap bitmap, int imageResource, String text) {
		this.imageResource = imageResource;
		this.text = text;
	}

	public int getImageResource() {
		return imageResource;
	}

	public String getText() {
		return text;
	}
}
