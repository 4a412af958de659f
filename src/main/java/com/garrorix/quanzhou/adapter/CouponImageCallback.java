/*
 * Sets a loaded coupon bitmap, then sets the view's layout height to 40% of the adapter's
 * itemWidth, truncated. An itemWidth of 556 gives 222 pixels.
 */
package com.garrorix.quanzhou.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrorix.quanzhou.core.BitmapTarget;

final class CouponImageCallback implements BitmapTarget {

	final CouponAdapter adapter;
	CouponImageCallback(final CouponAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public final void setBitmap(final ImageView imageView, final Bitmap bitmap) {
    	imageView.setImageBitmap(bitmap);
    	final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    	layoutParams.height = (int) (adapter.itemWidth * 0.4f);
    }
}
