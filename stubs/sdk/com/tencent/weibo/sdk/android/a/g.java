// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them):
// the user-info call answers, on the main thread, {"data":{"nick":...}} with the token as nick.
package com.tencent.weibo.sdk.android.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

public class g {
	private final com.tencent.weibo.sdk.android.b.a token;

	public g(com.tencent.weibo.sdk.android.b.a token) {
		this.token = token;
	}

	public void a(Context context, String format, com.tencent.weibo.sdk.android.c.a callback) {
		JSONObject body = new JSONObject(Collections.singletonMap("data", Collections.singletonMap("nick", token.a())));
		new Handler(Looper.getMainLooper()).post(() -> callback.a(new com.tencent.weibo.sdk.android.b.e(true, body)));
	}
}
