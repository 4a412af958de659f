/*
 * Builds an Oauth2AccessToken from three entries of the com_weibo_sdk_android preferences. Missing
 * entries give an empty string or 0, so a first run yields an empty token with expiry time 0.
 */
package com.garrorix.quanzhou.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 读取微博配置信息
 */
public final class WeiboTokenReader {
	public static Oauth2AccessToken loadToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		token.setToken(preferences.getString("ACCESS_TOKEN", ""));
		token.setExpiresTime(preferences.getLong("EXPIRES_IN", 0));
		token.setRefreshToken(preferences.getString("AUTHORIZETIME", ""));
		return token;
	}
}
