// Stand-in for the Sina weibo SDK (not served by any registry; the sign-in service is not
// rebuilt): authorize completes at once, on the main thread, with a uid and token made from the
// app key and a lifetime of one day.
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {
	private final Weibo weibo;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		String uid = String.valueOf(weibo.appKey.hashCode() & Integer.MAX_VALUE);
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", weibo.appKey + "-" + uid);
		values.putString("expires_in", "86400");
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
	}

	/** authorize answers by itself, so no activity result is awaited. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
