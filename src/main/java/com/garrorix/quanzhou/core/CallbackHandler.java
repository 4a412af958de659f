/*
 * Hands each loaded bitmap to an ImageCallback on the thread that created this handler, labelled
 * with the key and file strings joined together.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
	private final String key;
	private final String suffix;
	private final ImageCallback callback;
	final AsyncImageLoader loader;

	CallbackHandler(AsyncImageLoader loader, ImageCallback callback, String key,
			String file) {
		this.loader = loader;
		this.callback = callback;
		this.key = key;
		this.suffix = file;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj is the Bitmap sent by LoadTask; a key "k" and file "_s" give the path "k_s".
		callback.onImageLoaded((Bitmap) msg.obj, key + suffix);
	}
}
