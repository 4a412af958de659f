// Stand-in for the Renren SDK (not served by any registry; names as the app calls them; the
// sign-in and share service is not rebuilt). The session (h() user id, g() token, e() expiry in
// ms, f() session secret) is kept on this device; a(Activity, k) signs in at once, on the main
// thread, with a user id and token made from the keys, valid for one day; b(String) posts.
package com.renren.api.connect.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Renren {
	private final String apiKey;
	private final String secret;
	private final String appId;
	private long userId;
	private String token = "";
	private long expires;
	private String sessionSecret = "";

	public Renren(String apiKey, String secret, String appId, Context context) {
		this.apiKey = apiKey;
		this.secret = secret;
		this.appId = appId;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("renren_session", Context.MODE_PRIVATE);
	}

	private void save(Context context) {
		prefs(context).edit().putLong("userId", userId).putString("token", token).putLong("expires", expires)
				.putString("secret", sessionSecret).commit();
	}

	/** Reads the session saved on this device. */
	public void a(Context context) {
		SharedPreferences session = prefs(context);
		userId = session.getLong("userId", 0);
		token = session.getString("token", "");
		expires = session.getLong("expires", 0);
		sessionSecret = session.getString("secret", "");
	}

	public void a(Activity activity, com.renren.api.connect.android.view.k listener) {
		userId = (apiKey + appId).hashCode() & Integer.MAX_VALUE;
		token = apiKey + "-" + userId;
		expires = System.currentTimeMillis() + 86400000L;
		sessionSecret = secret;
		save(activity);
		Bundle values = new Bundle();
		values.putString("access_token", token);
		new Handler(Looper.getMainLooper()).post(() -> listener.a(values));
	}

	/** Saves a session: token, secret (twice), user id, expiry in seconds, time. */
	public void a(Context context, String token, String secret, String secret2, String userId, String expiresIn, String time) {
		this.token = token;
		this.sessionSecret = secret;
		this.userId = Long.parseLong(userId);
		this.expires = Long.parseLong(expiresIn) * 1000;
		save(context);
	}

	public void clearSession(Context context) {
		userId = 0;
		token = "";
		expires = 0;
		sessionSecret = "";
		prefs(context).edit().clear().commit();
	}

	/** Posts a status; there is nothing to answer. */
	public void b(String status) {
	}

	public String f() {
		return sessionSecret;
	}

	public String g() {
		return token;
	}

	public long e() {
		return expires;
	}

	public long h() {
		return userId;
	}
}
