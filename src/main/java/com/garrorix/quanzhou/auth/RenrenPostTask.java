/*
 * Sends Renren account details to the app server in the background and, on success, also passes
 * them to renren.a. It then dismisses the shared progress dialog and sends message 4673 to the
 * activity handler when the reply code is 1. Callers pass five strings, and element 2 becomes the
 * integer argument; the dialog opened here cannot be cancelled.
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

final class RenrenPostTask extends AsyncTask<Object, Object, Object> {

	@Override
	protected Object doInBackground(Object... params) {
		BaseResponse baseInfo = null;
		try {
			// Written to the shared AppManager field before the server call; the Weibo tasks write
			// SITE_QQ into the same field.
			AppManager.INSTANCE.CONSUMER_SITE = AppManager.SITE_RENREN;
			if (RenrenShare.apiClient == null) {
				RenrenShare.apiClient = new ApiClient();
			}
			// Element 2 must parse as an int. RenrenRequestListener passes e()/1000, so 86400000
			// gives "86400", and unbinding passes "0". A NumberFormatException is not caught here.
			String[] bundleInfos = (String[]) params;
			baseInfo = RenrenShare.apiClient.saveLoginInfo(AppManager.INSTANCE.getUser().userID,
					AppManager.INSTANCE.CONSUMER_SITE, bundleInfos[0], bundleInfos[1],
					bundleInfos[3], Integer.valueOf(bundleInfos[2]).intValue(),
					bundleInfos[4]);
			if (baseInfo != null && baseInfo.code == 1) {
				RenrenShare.renren.a(RenrenShare.activity, bundleInfos[1],
						bundleInfos[3], bundleInfos[3], bundleInfos[0],
						bundleInfos[2], System.currentTimeMillis() + "");
			}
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
		// Non-null here, because onPreExecute creates a dialog when none exists.
		if (RenrenShare.progressDialog.isShowing()) {
			RenrenShare.progressDialog.dismiss();
		}
		if (baseInfo != null
				&& (baseInfo.code == 1)) {
			Message msg = new Message();
			msg.what = 4673;
			RenrenShare.activity.handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPreExecute() {
		if (RenrenShare.progressDialog == null || !RenrenShare.progressDialog.isShowing())
			RenrenShare.progressDialog = ProgressDialog.show(RenrenShare.activity, "",
					"请稍候",true, false, new RenrenPostCancelListener(this));
	}

}
