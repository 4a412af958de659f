/*
 * Listener that WeiboShare.authorize hands to a_2. Its two no-argument callbacks both open the
 * Authorize activity for a result with request code 1. The token callback passes the token fields
 * to j.a under fixed keys and sends a json request whose reply goes to a new WeiboAuthCallback. It
 * then shows a cancelable progress dialog.
 */
package com.garrorix.quanzhou.auth;

import android.app.ProgressDialog;
import android.content.Intent;

import com.tencent.weibo.sdk.android.component.Authorize;

final class WeiboAuthListener2 implements com.tencent.weibo.sdk.android.component.sso.b {

	@Override
	public void a() {
		Intent intent = new Intent(WeiboShare.activity, Authorize.class);
		WeiboShare.activity.startActivityForResult(intent, 1);
	}

	@Override
	public void b() {
		Intent intent = new Intent(WeiboShare.activity, Authorize.class);
		WeiboShare.activity.startActivityForResult(intent, 1);
	}

	@Override
	public void a(com.tencent.weibo.sdk.android.component.sso.c token) {
		com.tencent.weibo.sdk.android.a.b.j.a(
				WeiboShare.activity, "ACCESS_TOKEN", token.a);
		com.tencent.weibo.sdk.android.a.b.j.a(
				WeiboShare.activity, "EXPIRES_IN", token.b);
		com.tencent.weibo.sdk.android.a.b.j.a(
				WeiboShare.activity, "OPEN_ID", token.d);
		com.tencent.weibo.sdk.android.a.b.j.a(
				WeiboShare.activity, "REFRESH_TOKEN", "");
		com.tencent.weibo.sdk.android.a.b.j.a(
				WeiboShare.activity, "CLIENT_ID",
				com.tencent.weibo.sdk.android.a.b.j
						.a().getProperty("APP_KEY"));
		// Seconds since the epoch, so 12345678 ms gives "12345".
		com.tencent.weibo.sdk.android.a.b.j.a(
				WeiboShare.activity, "AUTHORIZETIME",
				String.valueOf(System.currentTimeMillis() / 1000l));

		// Kept in static WeiboShare fields so the callback and request stay referenced after this
		// method returns.
		WeiboShare.authCallback = new WeiboAuthCallback(this);

		com.tencent.weibo.sdk.android.b.a oAuth = new com.tencent.weibo.sdk.android.b.a(token.a);

		WeiboShare.authRequest = new com.tencent.weibo.sdk.android.a.g(oAuth);

		WeiboShare.authRequest.a(WeiboShare.activity,
				WeiboShare.format, WeiboShare.authCallback);

		if (WeiboShare.progressDialog == null
				|| !WeiboShare.progressDialog.isShowing()) {
			WeiboShare.progressDialog = ProgressDialog
					.show(WeiboShare.activity, "", "请稍候", true, true);
		}
	}
}
