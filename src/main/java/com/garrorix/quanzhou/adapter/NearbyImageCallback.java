/*
 * Delivers a loaded bitmap to the ImageView in the adapter's ListView whose tag equals the given
 * string. If no view carries that tag, for example after its row was rebound, the bitmap is
 * dropped.
 */
package com.garrorix.quanzhou.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garrorix.quanzhou.core.ImageCallback;

final class NearbyImageCallback implements ImageCallback {
    final NearbyAdapter adapter;

    NearbyImageCallback(NearbyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String tag) {
        ImageView iv = (ImageView) this.adapter.listView.findViewWithTag(tag);
        if (iv != null) {
            iv.setImageBitmap(bitmap);
        }
    }
}
