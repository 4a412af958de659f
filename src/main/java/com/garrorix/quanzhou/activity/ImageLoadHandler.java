/*
 * For message 4656 it finds the ImageView in picLayout tagged with the URL in obj. It shows the
 * cached bitmap for that URL, or a default picture when the cache holds null for it. The handler
 * runs on its Looper's thread, so views are touched there.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.garrorix.quanzhou.R;

final class ImageLoadHandler extends Handler {
	final MerchantDetailActivity activity;

    ImageLoadHandler(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 4656:
				String path;
				try {
					// A null obj, or no view with that tag, returns at once and skips
					// super.handleMessage. Every other what value falls through to super.
					if (message.obj == null) {
						return;
					}
					ImageView imageView;
					path = (String) message.obj;
					imageView = (ImageView) this.activity.picLayout.findViewWithTag(path);
					if (imageView != null) {
						if (this.activity.cache.get(path) == null) {
							imageView.setImageResource(R.drawable.default_pic03);
						} else {
							imageView.setImageBitmap((Bitmap) this.activity.cache.get(path));
						}
						// 0 is View.VISIBLE.
						imageView.setVisibility(0);
					} else {
						return;
					}
				} catch (Exception e) {
					Log.e("MerchantDetailActivity", "STORE_SMALL_IMG_FINISH：" + e.toString());
					e.printStackTrace();
				}
				break;
			}
		} catch (Exception e2) {
			Log.e("MerchantDetailActivity", "handleMessage.error：" + e2.toString());
		}
		super.handleMessage(message);
	}
}
