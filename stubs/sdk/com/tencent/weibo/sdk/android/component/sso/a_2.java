// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them;
// the sign-in service is not rebuilt): a(Context, String) completes the sign-in registered with
// a(Context, long, String, b) at once, on the main thread, with an open id and token made from
// the app key and secret and a lifetime of one day.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
	private static long appKey;
	private static String appSecret;
	private static b listener;

	public static void a(Context context, long key, String secret, b authListener) {
		appKey = key;
		appSecret = secret;
		listener = authListener;
	}

	public static void a(Context context, String account) {
		String openId = Integer.toHexString((appKey + appSecret).hashCode());
		c token = new c(appKey + "-" + openId, 86400, openId);
		b registered = listener;
		new Handler(Looper.getMainLooper()).post(() -> registered.a(token));
	}
}
