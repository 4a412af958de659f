/*
 * Draws the bitmap onto the owning BitmapSetter's imageView; the ImageView argument is not used.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ViewBitmapTarget implements BitmapTarget {
	final BitmapSetter holder;

	ViewBitmapTarget(BitmapSetter bitmapSetter) {
		this.holder = bitmapSetter;
	}

	@Override
	public void setBitmap(ImageView paramImageView, Bitmap paramBitmap) {
		this.holder.imageView.setImageBitmap(paramBitmap);
	}
}
