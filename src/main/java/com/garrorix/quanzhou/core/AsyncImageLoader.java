/*
 * Loads bitmaps off the calling thread and keeps them in a map from URL to soft reference. A cache
 * hit is returned at once. A miss queues a LoadTask and returns null, and the bitmap later reaches
 * the ImageCallback through a CallbackHandler.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncImageLoader {
	HashMap cache;
	private BlockingQueue taskQueue = null;
	private ThreadPoolExecutor executor = null;

	public AsyncImageLoader() {
		this.taskQueue = new LinkedBlockingQueue(20);
		// At most 10 threads and 20 queued tasks are allowed. Past that, the oldest queued task is
		// dropped and its callback never runs.
		this.executor = new ThreadPoolExecutor(3, 10, 200L, TimeUnit.MILLISECONDS,
				this.taskQueue, new ThreadPoolExecutor.DiscardOldestPolicy());

		this.cache = new HashMap();
	}

	public final Bitmap load(String url, String fileName, int resizeMark, ImageCallback callback) {
		// The Handler binds to the calling thread's Looper, so load must be called from a thread
		// that has one.
		Handler handler = new CallbackHandler(this, callback, url, fileName);
		if (this.cache.containsKey(url)) {
			SoftReference softReference = (SoftReference) this.cache.get(url);
			if ((softReference != null) && (softReference.get() != null))
				return (Bitmap) softReference.get();

			// A cleared soft reference is dropped here, so the image is fetched again.
			this.cache.remove(url);
		}

		this.executor.execute(new LoadTask(this, url, resizeMark, handler));
		return null;
	}
}
