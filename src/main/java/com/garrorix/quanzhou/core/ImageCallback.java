/*
 * Receives a loaded bitmap together with the key-plus-file path it was requested under.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;

public interface ImageCallback {
	void onImageLoaded(Bitmap bitmap, String path);
}
