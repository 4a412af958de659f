/*
 * Downloads the first logo of each discount coupon in the activity's list on a background thread.
 * Each bitmap is stored in the activity's cache under the coupon id as a string, and handler
 * message 4660 is posted with that id.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

import java.util.HashMap;

final class BrandLogoDownloadThread extends Thread {
	final BrandDiscountActivity activity;
	
	BrandLogoDownloadThread(BrandDiscountActivity branddiscountactivity) {
		activity = branddiscountactivity;
	}

	@Override
	public void run() {
		int j = activity.discountList.getDiscountCouponsList().length;
		// The cache is replaced before the loop, so bitmaps from an earlier run are dropped.
		activity.bitmapCache = new HashMap();
		for(int k = 0; k < j; k++) {
			try {
				// Only the first comma-separated entry is fetched, so a logo of "a.png,b.png"
				// yields "a.png".
				String s = activity.discountList.getDiscountCouponsList()[k].logo.split(",")[0];
				if(s != null && !"".equals(s)) {
					Bitmap bitmap = AppManager.INSTANCE.getImageBySize(s, 2);
					if(bitmap != null) {
						// Each entry goes into a copy that then replaces the field, so the map
						// already held by the field is not changed in place.
						HashMap copy = new HashMap(activity.bitmapCache);
						copy.put((new StringBuilder()).append("").append(activity.discountList.getDiscountCouponsList()[k].id).toString(), bitmap);
						activity.bitmapCache = copy;
						Message message = activity.handler.obtainMessage(4660, (new StringBuilder()).append("").append(activity.discountList.getDiscountCouponsList()[k].id).toString());
						activity.handler.sendMessage(message);
					}
				}
			}
			catch(Exception exception) {
				// A failure on one coupon is only logged, and the loop carries on with the next.
				Log.e("download-1-Pic", (new StringBuilder()).append("").append(exception.toString()).toString());
			}
		}
	}
}
