/*
 * Sends Tencent Weibo account details to the app server in the background with site SITE_QQ. It
 * then dismisses the progress dialog and, when the reply code is 1, sends message 4691, the same
 * code WeiboClickListener sends for tag 0. The dialog it opens is cancelable, and cancelling stops
 * the task.
 */
package com.garrorix.quanzhou.auth;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class WeiboPostTask extends AsyncTask<Object, Object, Object> {
	@Override
	protected Object doInBackground(Object... params) {
		BaseResponse baseInfo = null;
		try {
			AppManager.INSTANCE.CONSUMER_SITE = AppManager.SITE_QQ;
			if (WeiboShare.apiClient == null) {
				WeiboShare.apiClient = new ApiClient();
			}
			// The order is open id, token, expiry, element 3, nick. WeiboAuthCallback, syncAccount
			// and WeiboUnbindListener pass element 3 empty, and the expiry must parse as an int,
			// e.g. "0" when unbinding.
			String[] bundleInfos = (String[]) params;
			baseInfo = WeiboShare.apiClient
					.saveLoginInfo(AppManager.INSTANCE.getUser().userID, AppManager.SITE_QQ,
							bundleInfos[0], bundleInfos[1], bundleInfos[3],
							Integer.valueOf(bundleInfos[2]).intValue(),
							bundleInfos[4]);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return baseInfo;
	}

	@Override
	protected void onPostExecute(Object result) {
		BaseResponse baseInfo = (BaseResponse) result;
		if (WeiboShare.progressDialog.isShowing()) {
			WeiboShare.progressDialog.dismiss();
		}
		if (baseInfo != null && baseInfo.code == 1) {
			Message msg = new Message();
			msg.what = 4691;
			WeiboShare.activity.handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPreExecute() {
		if (WeiboShare.progressDialog == null
				|| !WeiboShare.progressDialog.isShowing())
			WeiboShare.progressDialog = ProgressDialog
					.show(WeiboShare.activity, "", "请稍候", true,true, new WeiboCancelListener(this));

	}
}
