/*
 * Holds the shared state of the Weibo login flow in static fields that this package's listener and
 * task classes read and write. initWeibo must run first: it stores the activity, mode and extras,
 * creates the Weibo client and attaches AuthClickListener to the auth button. clearWeiboSession
 * wipes the saved token preferences and all WebView cookies.
 */
package com.garrorix.quanzhou.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.activity.ExActivity;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * 微博登录相关操作的工具类
 */
public final class WeiboLoginHelper {

	/**
	 * 微博授权客户端
	 */
	public static Weibo weibo;
	
	public static SsoHandler ssoHandler;

	/**
	 * 登录过程中等待对话框
	 */
	public static ProgressDialog progressDialog;

	/**
	 * Modes 1001 to 1003 are the bind modes; any other value, including the default 0, takes the
	 * plain login path in AuthCallbackListener and UserInfoRequestListener.
	 */
	static int loginMode = 0;
	public static int modeBound = 1001;
	public static int modeBindNew = 1002;
	public static int modeBindOther = 1003;

	static String authErrorText = "授权失败！ ";

	/**
	 * initWeibo casts its argument to ExActivity, so passing another Activity type throws
	 * ClassCastException. This activity's handler receives the flow's messages.
	 */
	static ExActivity activity;
	/**
	 * Created by UserInfoTask on first use.
	 */
	static RequestFactory apiClient;

	public static String userId = "";
	public static String accessTokenValue = "";
	public static String expiresInValue = "";
	
	public static Oauth2AccessToken accessToken;
	
	static Bundle extras;

	
	/**
	 * 清除授权信息
	 */
	public static void clearWeiboSession(Activity activity) {
		// Uses the same preferences name that AuthCallbackListener writes, so clear() removes the
		// saved token, expiry and authorize time.
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND)
				.edit();
		editor.clear();
		editor.commit();

		// CookieSyncManager.createInstance must run before getInstance, which throws
		// IllegalStateException otherwise.
		CookieSyncManager.createInstance(activity);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
	}


	public static void initWeibo(Activity activityIn, LinearLayout authBtn, int mode, Bundle extrasIn) {
		
		activity = (ExActivity) activityIn;

		WeiboLoginHelper.loginMode = mode;
		WeiboLoginHelper.extras = extrasIn;
		
		weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
				"http://api.example/U.T.S");
		
		// 微博整合登录按钮
		authBtn.setOnClickListener(new AuthClickListener());
	}
}
