/*
 * Fetches the user profile for a Tencent Weibo login in the background through
 * AppManager.requestUserInfo, passing element 4 and the whole array. It then dismisses the dialog
 * and passes the result, with WeiboShare.extras, to onLoginSuccess.
 */
package com.garrorix.quanzhou.auth;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.core.AppManager;

final class WeiboSyncTask extends AsyncTask<Object, Object, Object> {
	@Override
	protected Object doInBackground(Object... params) {
		String[] bundleInfos = (String[]) params;
		AppManager.INSTANCE.CONSUMER_SITE = AppManager.SITE_QQ;
		UserInfo2 user = AppManager.INSTANCE.requestUserInfo(
				bundleInfos[4], WeiboShare.apiClient, bundleInfos);
		return user;
	}

	@Override
	protected void onPostExecute(Object result) {
		UserInfo2 user = (UserInfo2) result;
		// Non-null because onPreExecute opens a dialog when none exists; a cancelled task never
		// reaches this method.
		if (WeiboShare.progressDialog.isShowing()) {
			WeiboShare.progressDialog.dismiss();
		}
		AppManager.INSTANCE.onLoginSuccess(user, WeiboShare.extras, 0, "");
	}

	@Override
	protected void onPreExecute() {
		if (WeiboShare.progressDialog == null
				|| !WeiboShare.progressDialog.isShowing())
			WeiboShare.progressDialog = ProgressDialog
					.show(WeiboShare.activity, "", "请稍候", true, true,
							new WeiboSyncCancelListener(this));
	}
}
