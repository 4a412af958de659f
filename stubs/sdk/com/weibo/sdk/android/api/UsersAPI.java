// Stand-in for the Sina weibo SDK (not served by any registry): show answers, on the main thread,
// the user's screen name, which is the uid.
package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

import java.util.Collections;

public class UsersAPI {
	public UsersAPI(Oauth2AccessToken token) {
	}

	public void show(long uid, RequestListener listener) {
		String response = new JSONObject(Collections.singletonMap("screen_name", String.valueOf(uid))).toString();
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
	}
}
