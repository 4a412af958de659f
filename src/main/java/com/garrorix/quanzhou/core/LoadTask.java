/*
 * The body of one image request, run by AsyncImageLoader's pool rather than started as its own
 * thread.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class LoadTask extends Thread {
	private final String url;
	private final int size;
	private final Handler handler;
	final AsyncImageLoader loader;

	LoadTask(AsyncImageLoader loader, String src, int size, Handler handler) {
		this.loader = loader;
		this.url = src;
		this.size = size;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Bitmap bitmap = null;

			bitmap = AppManager.INSTANCE.getImageBySize(url, size);
			// A null bitmap sends no message, so that request's callback never runs.
			if (bitmap != null) {
				// Stores the bitmap under the same URL key that load checks, so later loads return
				// it until the soft reference is cleared.
				loader.cache.put(url, new SoftReference<Object>(bitmap));

				Message localMessage = this.handler.obtainMessage(0, bitmap);
				this.handler.sendMessage(localMessage);
			}
		} catch (Exception localException) {
			// A failure is only printed and no message is sent.
			localException.printStackTrace();
		}
	}
}
