// Stand-in for the Sina weibo SDK (not served by any registry; the service is not rebuilt): a
// post reports done, on the main thread, answering the posted text.
package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

import java.util.Collections;

public class StatusesAPI {
	public StatusesAPI(Oauth2AccessToken token) {
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		String response = new JSONObject(Collections.singletonMap("text", content)).toString();
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		update(content, lat, lon, listener);
	}
}
