// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them;
// the service is not rebuilt): a post reports done, on the main thread.
package com.tencent.weibo.sdk.android.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class h {
	public h(com.tencent.weibo.sdk.android.b.a token) {
	}

	public void a(Context context, String content, String format, double lng, double lat, com.tencent.weibo.sdk.android.c.a callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.a(new com.tencent.weibo.sdk.android.b.e(true, content)));
	}

	public void a(Context context, String content, String format, double lng, double lat, Bitmap picture, com.tencent.weibo.sdk.android.c.a callback) {
		a(context, content, format, lng, lat, callback);
	}
}
