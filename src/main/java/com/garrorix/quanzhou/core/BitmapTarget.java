/*
 * A single-method contract for putting a bitmap into an image view.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapTarget {
	void setBitmap(ImageView paramImageView, Bitmap paramBitmap);
}
