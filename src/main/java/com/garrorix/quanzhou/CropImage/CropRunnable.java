/*
 * Needs the CropImage's sourceBitmap already set. It builds one Highlight in bitmap pixels, marks
 * it selected, and registers it with both the image view and the CropImage.
 */
package com.garrorix.quanzhou.CropImage;

import android.graphics.RectF;

/**
 * Adds the starting highlight: centred, 4/5 of the shorter side, in the asked aspect.
 */
class CropRunnable implements Runnable {
	private final CropImage image;

	CropRunnable(CropImage image) {
		this.image = image;
	}

	public void run() {
		int width = image.sourceBitmap.getWidth();
		int height = image.sourceBitmap.getHeight();
		// Example: a 1000x600 bitmap gives 480. With aspect 16:9, the height becomes 480*9/16 =
		// 270 by integer division, so left = 260 and top = 165.
		int cropWidth = Math.min(width, height) * 4 / 5;
		int cropHeight = cropWidth;
		// A zero on either side means a free aspect. The square stays, and the Highlight is told
		// not to keep its ratio when resized.
		boolean keepAspect = image.aspectX != 0 && image.aspectY != 0;
		if (keepAspect) {
			if (image.aspectX > image.aspectY)
				cropHeight = cropWidth * image.aspectY / image.aspectX;
			else
				cropWidth = cropHeight * image.aspectX / image.aspectY;
		}
		float left = (width - cropWidth) / 2F;
		float top = (height - cropHeight) / 2F;
		Highlight hl = new Highlight(image.imageView, new RectF(0, 0, width, height),
				new RectF(left, top, left + cropWidth, top + cropHeight), keepAspect);
		hl.selected = true;
		image.imageView.addHighlight(hl);
		image.cropHighlight = hl;
	}
}
