/*
 * Turns the Weibo users/show reply into a nickname and passes it to handleScreenName, together
 * with the uid, token and expiry kept in WeiboLoginHelper. For the bind modes that starts
 * UserInfoTask. Otherwise it sets the consumer site to Sina, requests the app's user info through
 * AppManager synchronously, dismisses the progress dialog and reports login success.
 */
package com.garrorix.quanzhou.auth;

import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.core.AppManager;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the Weibo user lookup. onComplete always moves the flow on, with an empty nickname if none is found.
 */
final class UserInfoRequestListener implements RequestListener {

	@Override
	public void onComplete(String response) {
		String userNickName = null;
		// With an empty response or a missing screen_name, handleScreenName is called with an
		// empty nickname.
		if (response != null && response.length() != 0) {

			JSONObject temp = null;
			try {
				temp = new JSONObject(response);
				// isNull covers both a missing key and a JSON null, so neither is read as a
				// string.
				if (!temp.isNull("screen_name")) {
					userNickName = temp.getString("screen_name");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (userNickName != null && !"".equals(userNickName)) {
				handleScreenName(userNickName);
			} else {
				handleScreenName("");
			}

		} else {
			handleScreenName("");
		}

	}

	@Override
	public void onError(WeiboException e) {
		handleScreenName("");
	}

	@Override
	public void onIOException(IOException e) {
		handleScreenName("");
	}

	private static void handleScreenName(String name) {
		// Params layout: index 0 is the uid, 1 the token, 2 the expiry, 3 empty and 4 the
		// nickname; UserInfoTask reads them by these indexes.
		String[] params = new String[] { WeiboLoginHelper.userId,
				WeiboLoginHelper.accessTokenValue,
				WeiboLoginHelper.expiresInValue, "", name };

		if (WeiboLoginHelper.loginMode == WeiboLoginHelper.modeBound
				|| WeiboLoginHelper.loginMode == WeiboLoginHelper.modeBindNew
				|| WeiboLoginHelper.loginMode == WeiboLoginHelper.modeBindOther) {

			new UserInfoTask().execute(params);
		} else {

			AppManager.INSTANCE.CONSUMER_SITE = AppManager.SITE_SINA;

			// params[4] is passed both as the nick argument and inside the full array.
			UserInfo2 userInfo = AppManager.INSTANCE.requestUserInfo(
					params[4], // nick
					WeiboLoginHelper.apiClient, params);

			if (WeiboLoginHelper.progressDialog != null
					&& WeiboLoginHelper.progressDialog.isShowing()) {
				WeiboLoginHelper.progressDialog.dismiss();
			}
			
			AppManager.INSTANCE.onLoginSuccess(userInfo, WeiboLoginHelper.extras, 0, "");
		}
	}
}
