/*
 * Downloads a bitmap for each entry in detailData.imgList on a background thread and stores it in
 * the activity's cache, keyed by URL. After each download it sends message 4656 carrying that URL
 * to the activity's handler, so the matching view can be filled in.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.garrorix.model.Photo;
import com.garrorix.quanzhou.core.AppManager;

import java.util.HashMap;

final class ImageDownloadThread extends Thread {
    final MerchantDetailActivity activity;

    ImageDownloadThread(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void run() {
		String[] infoArray;
		int i;
		Message message;
		// The cache is replaced by an empty map at the start of each run, so entries from an
		// earlier run are dropped.
		this.activity.cache = new HashMap();
		int imgCount = this.activity.detailData.imgList.size();
		for (i = 0; i < imgCount; i++) {
			try {
				// Only the part before the first comma is used as the URL and cache key; "?100" is
				// appended for the request only.
				infoArray = ((Photo) this.activity.detailData.imgList.get(i)).url.split(",");
				String url = infoArray[0];
				if (!(url == null || "".equals(url))) {
					Bitmap result = AppManager.INSTANCE.getImage(new StringBuilder(String.valueOf(url)).append("?100").toString());
					// The copy is filled and then swapped in, so a reader on the UI thread never
					// sees a map that is being changed.
					HashMap copy = new HashMap(this.activity.cache);
					copy.put(url, result);
					this.activity.cache = copy;
					message = this.activity.handler.obtainMessage(4656, url);
					this.activity.handler.sendMessage(message);
				}
			} catch (Exception e) {
				Log.e("downloadPic", "!!!!!!!!" + e.toString());
			}
		}
	}
}
