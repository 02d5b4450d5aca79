/*
 * Runs on the Handler's thread, setting the loaded bitmap, possibly null, on the ImageView.
 */
package jp.elletix.item;

class ShowImageTask implements Runnable {

	final LoadTask loadTask;

	ShowImageTask(LoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public void run() {
		loadTask.imageLoader.imageView
				.setImageBitmap(loadTask.imageLoader.bitmap);
	}
}
