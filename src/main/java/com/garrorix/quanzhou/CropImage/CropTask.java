package com.garrorix.quanzhou.CropImage;

/**
 * Background job started when the image is shown: hands the first highlight to the UI thread.
 */
class CropTask implements BitmapTask {
	private final CropImage image;

	CropTask(CropImage image) {
		this.image = image;
	}

	public void run() {
		image.handler.post(image.postRunnable);
	}
}
