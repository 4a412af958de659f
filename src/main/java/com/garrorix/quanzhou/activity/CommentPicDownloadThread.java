/*
 * Walks the activity's imageUrls list once, downloading each comment picture, storing it in
 * imageMap under the entry's id and posting message 4658 with that id to the activity's handler.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

import java.util.Map;

final class CommentPicDownloadThread extends Thread {

	CommentPicDownloadThread(MerchantDetailPCActivity merchantDetailPCActivity) {
		this.activity = merchantDetailPCActivity;
	}

	@Override
	public final void run() {
		int size = activity.imageUrls.size();

		for (int i = 0; i < size; i++) {
			try {
				Map map = (Map) activity.imageUrls.get(i);
				String url = map.get("url").toString();
				String id = map.get("id").toString();

				Bitmap bmp = AppManager.INSTANCE.getImageBySize(url, 1);
				if (bmp != null) {
					activity.imageMap.put(id, bmp);
					Message message = activity.handler.obtainMessage(4658, id);
					activity.handler.sendMessage(message);
				}

			} catch (Exception e) {
				// A failure on one entry, such as a missing url or id key, is only logged, and the
				// loop goes on to the next entry.
				Log.e("downloadCommentPic", "" + e.toString());
			}
		}

	}

	final MerchantDetailPCActivity activity;
}
