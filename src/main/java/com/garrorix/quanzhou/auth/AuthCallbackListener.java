/*
 * Receives the result of Weibo SSO authorization and drives the next step through
 * WeiboLoginHelper's static fields, which initWeibo must already have filled. onComplete stores
 * the uid, token and expiry and builds an Oauth2AccessToken. When that token is valid, it shows a
 * progress dialog and saves the token to the "com_weibo_sdk_android" preferences. It then either
 * asks UsersAPI for the profile (plain login) or starts UserInfoTask directly (the three bind
 * modes). Cancel, error and exception only dismiss the dialog; error and exception also show
 * authErrorText.
 */
package com.garrorix.quanzhou.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.UsersAPI;

final class AuthCallbackListener implements WeiboAuthListener {

	@Override
	public void onCancel() {
		if (WeiboLoginHelper.progressDialog != null
				&& WeiboLoginHelper.progressDialog.isShowing()) {
			WeiboLoginHelper.progressDialog.dismiss();
		}
		Log.e("sean", "取消操作");

	}

	@Override
	public void onComplete(Bundle values) {
		// The values are copied into WeiboLoginHelper, so UserInfoRequestListener and UserInfoTask
		// later build their params from the same fields.
		WeiboLoginHelper.userId = values.getString("uid");
		WeiboLoginHelper.accessTokenValue = values.getString("access_token");
		WeiboLoginHelper.expiresInValue = values.getString("expires_in");
		
		WeiboLoginHelper.accessToken = new Oauth2AccessToken(WeiboLoginHelper.accessTokenValue, WeiboLoginHelper.expiresInValue);
		
		if (WeiboLoginHelper.accessToken.isSessionValid()) {
			
			// A dialog is created only when none is showing, so a repeated callback does not stack
			// dialogs.
			if (WeiboLoginHelper.progressDialog == null
					|| !WeiboLoginHelper.progressDialog.isShowing()) {
				WeiboLoginHelper.progressDialog = ProgressDialog.show(
						WeiboLoginHelper.activity, "", "请稍候...", true, true, null);
			}

			// 保存到缓存
			Context context = WeiboLoginHelper.activity;
			SharedPreferences.Editor editor = context.getSharedPreferences(
					"com_weibo_sdk_android", Context.MODE_APPEND).edit();
			editor.putString("ACCESS_TOKEN", WeiboLoginHelper.accessToken.getToken());
			editor.putLong("EXPIRES_IN", WeiboLoginHelper.accessToken.getExpiresTime());
			// Stored in whole seconds, e.g. 5000 ms becomes "5".
			editor.putString("AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000L));
			editor.commit();

			// Outside the bind modes, the nickname is fetched first through UsersAPI.show, whose
			// listener continues the flow. In a bind mode, UserInfoTask runs at once with an empty
			// nickname at index 4.
			if (WeiboLoginHelper.loginMode != WeiboLoginHelper.modeBound
					&& WeiboLoginHelper.loginMode != WeiboLoginHelper.modeBindNew
					&& WeiboLoginHelper.loginMode != WeiboLoginHelper.modeBindOther) {

				UsersAPI mUsersAPI = new UsersAPI(WeiboLoginHelper.accessToken);
				// Long.valueOf throws NumberFormatException if the uid is not numeric.
				mUsersAPI.show(Long.valueOf(WeiboLoginHelper.userId).longValue(), new UserInfoRequestListener());
			} else {
				String[] params = new String[] { WeiboLoginHelper.userId,
						WeiboLoginHelper.accessTokenValue,
						WeiboLoginHelper.expiresInValue, "", "" };

				new UserInfoTask().execute(params);
			}
		} else {
			// With an invalid session nothing is saved; the user sees a toast and the dialog
			// closes.
			AppManager.showToast("验证失败");
			if (WeiboLoginHelper.progressDialog != null
					&& WeiboLoginHelper.progressDialog.isShowing()) {
				WeiboLoginHelper.progressDialog.dismiss();
			}
		}

	}

	@Override
	public void onError(WeiboDialogError e) {
		if (WeiboLoginHelper.progressDialog != null
				&& WeiboLoginHelper.progressDialog.isShowing()) {
			WeiboLoginHelper.progressDialog.dismiss();
		}
		AppManager.showToast(WeiboLoginHelper.authErrorText);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (WeiboLoginHelper.progressDialog != null
				&& WeiboLoginHelper.progressDialog.isShowing()) {
			WeiboLoginHelper.progressDialog.dismiss();
		}
		AppManager.showToast(WeiboLoginHelper.authErrorText);
	}
}
