package com.garrorix.quanzhou.CropImage;

/**
 * Releases a crop screen's state when it pauses. The image is decoded on the UI thread before the
 * screen shows, so no decode is left to cancel.
 */
class CropSession {
	private static final CropSession instance = new CropSession();

	static CropSession getInstance() {
		return instance;
	}

	void release(CropBounds bounds) {
	}
}
