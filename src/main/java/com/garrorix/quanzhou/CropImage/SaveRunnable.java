/*
 * When run, passes its one bitmap to CropImage.saveOutput for its CropImage, on whatever thread
 * runs it.
 */
package com.garrorix.quanzhou.CropImage;

import android.graphics.Bitmap;

class SaveRunnable implements Runnable {
	private final CropImage image;
	private final Bitmap bitmap;

	SaveRunnable(CropImage image, Bitmap bitmap) {
		this.image = image;
		this.bitmap = bitmap;
	}

	public void run() {
		CropImage.saveOutput(image, bitmap);
	}
}
