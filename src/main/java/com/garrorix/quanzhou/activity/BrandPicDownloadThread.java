/*
 * Background thread that fetches one PNG per entry of the activity's card VIP list. Each decoded
 * bitmap is stored in activity.loadedImages under the entry's id, and a 4664 message carrying that
 * id is posted to the activity's handler.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

import java.util.HashMap;

final class BrandPicDownloadThread extends Thread {

	final BrandDiscountActivity activity;
	
	BrandPicDownloadThread(BrandDiscountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		int len = activity.discountList.getCardVIPList().length;
		String key;
		Bitmap bitmap;
		Message message;
		// A new map is assigned before the loop starts, so the activity no longer holds images
		// from an earlier run.
		activity.loadedImages = new HashMap<String, Bitmap>();
		for (int i = 0; i < len; i++) {
			try {
				// The request ends with the screen width in pixels as its query string.
				key = "http://api.app.example/S.P.7/" + activity.discountList.getCardVIPList()[i].carID + ".png?" + AppManager.widthPixels;
				if (key == null || "".equals(key)) {
					continue;
				}
				bitmap = AppManager.INSTANCE.getImageAsFormat(
						key, 1, Bitmap.CompressFormat.PNG);
				if (bitmap != null) {
					activity.loadedImages.put(
							"" + activity.discountList.getCardVIPList()[i].id, bitmap);
					message = activity.handler.obtainMessage(4664, "" + activity.discountList.getCardVIPList()[i].id);
					activity.handler.sendMessage(message);
				}
			} catch (Exception e) {
				// A failure on one entry is only logged, and the loop moves on to the next entry.
				Log.e("download-2-Pic", "" + e.toString());
			}
		}
	}
}
