/*
 * Downloads small versions of the activity's pictures one by one, caching each bitmap in imageMap
 * under its url without the ?100 suffix used for the request, then posting message 4656 with that
 * url to the handler.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

final class SmallImageDownloadThread extends Thread {

	SmallImageDownloadThread(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int size = activity.pictures.size();
		for (int i = 0; i < size; i++) {
			// Checked before each download, so leaving tab 3 stops the thread at the next picture.
			if (activity.currentTab != 3) {
				return;
			}

			try {
				Bitmap bmp = AppManager.INSTANCE
						.getImageBySize(activity.pictures.get(i).url + "?100",
								2);
				if (bmp != null) {
					activity.imageMap.put(activity.pictures.get(i).url, bmp);
					Message message = activity.handler.obtainMessage(4656,
							activity.pictures.get(i).url);
					activity.handler.sendMessage(message);
				}
			} catch (Exception e) {
				Log.e("downloadSImages", "" + e.toString());
			}
		}

	}

	final MerchantDetailPCActivity activity;
}
