/*
 * Fetches the user profile for a Renren login in the background through
 * AppManager.requestUserInfo, passing element 4 and the whole string array. It then dismisses the
 * progress dialog and hands the result, with RenrenShare.extras, to onLoginSuccess.
 */
package com.garrorix.quanzhou.auth;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.core.AppManager;

final class RenrenSyncTask extends AsyncTask<Object, Object, Object> {
	@Override
	protected Object doInBackground(Object... params) {
		String[] bundleInfos = (String[]) params;
		AppManager.INSTANCE.CONSUMER_SITE = AppManager.SITE_RENREN;
		UserInfo2 user = AppManager.INSTANCE.requestUserInfo(
				bundleInfos[4], RenrenShare.apiClient, bundleInfos);
		return user;
	}

	@Override
	protected void onPostExecute(Object result) {
		UserInfo2 user = (UserInfo2) result;
		if (RenrenShare.progressDialog.isShowing()) {
			RenrenShare.progressDialog.dismiss();
		}
		// Runs even when the result is null, and also after the dialog has been cancelled.
		AppManager.INSTANCE.onLoginSuccess(user, RenrenShare.extras, 0, "");
	}

	@Override
	protected void onPreExecute() {
		if (RenrenShare.progressDialog == null || !RenrenShare.progressDialog.isShowing())
			RenrenShare.progressDialog = ProgressDialog.show(RenrenShare.activity, "",
					"请稍候", true, true, new RenrenSyncCancelListener(this));
	}
}
