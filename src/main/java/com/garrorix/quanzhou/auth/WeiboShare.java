/*
 * Holds the static state used by the Tencent Weibo button, listeners and tasks. It offers entry
 * points to bind, authorize, reuse an existing session, confirm unbinding and clear the session.
 * bindButton must run first. shareMode then decides whether a finished authorization logs the user
 * in through WeiboSyncTask (1) or binds the account through WeiboPostTask (any other value).
 */
package com.garrorix.quanzhou.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.core.AppManager;
import com.tencent.weibo.sdk.android.component.sso.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯微博授权与绑定
 */
public final class WeiboShare {
	static ExActivity activity;
	static ProgressDialog progressDialog;
	static RequestFactory apiClient;
	static Bundle extras;
	static com.tencent.weibo.sdk.android.a.g authRequest;
	static com.tencent.weibo.sdk.android.c.a authCallback;
	
	/**
	 * Defaults to 2, the binding path, until bindButton sets it.
	 */
	public static int shareMode = 2 ;
	public static String format = "json";
	public static String authFailedMessage = "授权失败！ ";

	/**
	 * 绑定到按钮上
	 */
	public static void bindButton(Activity activity, LinearLayout btn,
			int shareMode, ProgressDialog progressDialog,
			RequestFactory apiClient, Bundle extras) {
		WeiboShare.activity = (ExActivity) activity;
		WeiboShare.progressDialog = progressDialog;
		WeiboShare.apiClient = apiClient;
		WeiboShare.extras = extras;
		WeiboShare.shareMode = shareMode;
		btn.setOnClickListener(new WeiboClickListener());
	}

	/**
	 * 同步微博帐号
	 */
	public static void syncAccount() {
		com.tencent.weibo.sdk.android.a.b.i.a();
		com.tencent.weibo.sdk.android.b.a oauth = com.tencent.weibo.sdk.android.a.b.i.a(activity);
		// Nothing happens unless oauth.e() is 1; otherwise the method returns silently.
		if (oauth.e() == 1) {
			com.tencent.weibo.sdk.android.a.b.j.a(activity,
					"zkx", 0);
			// A null or empty oauth.a() shows the failure toast instead of starting a task.
			if (oauth.a() != null && !"".equals(oauth.a())) {
				if (shareMode == 1) {
					// 同步
					WeiboSyncTask weiboSyncTask = new WeiboSyncTask();
					weiboSyncTask
							.execute(new String[] { oauth.c(), oauth.a(), oauth.b() + "", "",
									oauth.d() });
				} else {
					// 绑定
					WeiboPostTask weiboPostTask = new WeiboPostTask();
					weiboPostTask
							.execute(new String[] { oauth.c(), oauth.a(), oauth.b() + "", "",
									oauth.d() });
				}
			} else {
				AppManager.showToast(authFailedMessage, new Object[0]);
			}
		}
	}

	public static void confirmUnbind() {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("温馨提示").setMessage("您确定要解除与腾讯微博的绑定吗？")
				.setPositiveButton("确定", new WeiboUnbindListener())
				.setNegativeButton("取消", null).create();
		dialog.show();
	}

	/**
	 * Passes the activity to i.b after calling i.a(), the same opening call that syncAccount uses.
	 */
	public static void clearSession(Activity activity) {
		com.tencent.weibo.sdk.android.a.b.i.a();
		com.tencent.weibo.sdk.android.a.b.i
				.b(activity);
	}

	/**
	 * 注册应用并发起腾讯微博授权
	 */
	static void authorize(long appKey, String appSecret) {
		// The listener is handed over in the first call, so it is in place before the second call
		// runs.
		a_2.a(activity, appKey, appSecret, new WeiboAuthListener2());
		a_2.a(activity, "");
	}

	static String getTencentNick(JSONObject jsonObject)
			throws JSONException {
		String nick = "";
		// Returns data.nick, or an empty string when data or nick is missing or JSON null. For
		// example, {"data":{"nick":"abc"}} gives "abc" and {"data":null} gives "".
		if (!jsonObject.isNull("data")) {
			if (!jsonObject.getJSONObject("data").isNull("nick")) {
				nick = jsonObject.getJSONObject("data").getString("nick");
			}
		}
		return nick;
	}
}
