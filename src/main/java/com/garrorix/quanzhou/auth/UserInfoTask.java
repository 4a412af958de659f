/*
 * Saves the Weibo binding for the current app user in the background and reports the result to the
 * login activity's handler. doInBackground calls saveLoginInfo with the user id, the Sina site and
 * the params laid out by the callers. onPostExecute dismisses the progress dialog and posts 4946
 * when code is 1; otherwise it posts 4949 carrying the server's msg or a default failure text.
 */
package com.garrorix.quanzhou.auth;

import android.os.AsyncTask;
import android.os.Message;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class UserInfoTask extends AsyncTask<String, String, BaseResponse> {

	private static BaseResponse queryUserInfo(String... params) {
		// The shared client is created on first use and kept in WeiboLoginHelper for later calls.
		if (WeiboLoginHelper.apiClient == null) {
			WeiboLoginHelper.apiClient = new ApiClient();
		}

		// Only JSONException and ApiException are caught here; a non-numeric expiry makes
		// Integer.valueOf throw NumberFormatException out of doInBackground.
		try {
			return WeiboLoginHelper.apiClient.saveLoginInfo(
					AppManager.INSTANCE.getUser().userID, AppManager.SITE_SINA,
					params[0], // uid
					params[1], // token
					params[3],
					Integer.valueOf(params[2]), // expiresIn
					params[4]); // nickName
		} catch (JSONException je) {
			je.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// A null result means one of the caught exceptions, and onPostExecute then posts 4949 with
		// the default text.
		return null;
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return queryUserInfo(params);
	}

	@Override
	protected void onPostExecute(BaseResponse apiResponse) {
		super.onPostExecute(apiResponse);
		if (WeiboLoginHelper.progressDialog != null
				&& WeiboLoginHelper.progressDialog.isShowing()) {
			WeiboLoginHelper.progressDialog.dismiss();
		}
		// Code 1 posts 4946. A response with msg "x" but another code posts 4949 carrying "x". A
		// null response or an empty msg posts 4949 with 获取数据失败.
		if (apiResponse != null && apiResponse.code == 1) {
			Message msg = new Message();
			msg.what = 4946;
			WeiboLoginHelper.activity.handler.sendMessage(msg);
		} else if (apiResponse != null && apiResponse.msg != null
				&& !"".equals(apiResponse.msg)) {
			Message msg = new Message();
			msg.what = 4949;
			msg.obj = apiResponse.msg;
			WeiboLoginHelper.activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 4949;
			msg.obj = "获取数据失败";
			WeiboLoginHelper.activity.handler.sendMessage(msg);
		}
	}

}
