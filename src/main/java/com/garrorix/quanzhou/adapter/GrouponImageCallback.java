/*
 * Receives a loaded bitmap and sets it on the gallery view whose tag equals the given string;
 * GrouponGalleryAdapter.getView sets those tags.
 */
package com.garrorix.quanzhou.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garrorix.quanzhou.core.ImageCallback;

/** Groupon image call-back  */
final class GrouponImageCallback implements ImageCallback {
	final GrouponGalleryAdapter adapter;
	
	GrouponImageCallback(GrouponGalleryAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onImageLoaded(Bitmap imageDrawable, String imageUrl) {
		ImageView imageViewByTag = (ImageView) this.adapter.gallery.findViewWithTag(imageUrl);
		// No view carries that tag once the item has been rebound with another URL or has left the
		// gallery; the bitmap is then dropped.
		if (imageViewByTag != null) {
		  imageViewByTag.setImageBitmap(imageDrawable);
		}
	}
}
