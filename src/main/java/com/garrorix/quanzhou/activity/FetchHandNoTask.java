/*
 * Asks the server for a hand number while a non-cancelable progress dialog shows. On the UI thread
 * it then dismisses the dialog and either puts the number into phoneText and the phone field or
 * shows the get_handno_fail toast. onPreExecute must run first, because onPostExecute dismisses
 * the dialog it creates.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.UserInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class FetchHandNoTask extends AsyncTask {

	final RegisterActivity activity;
	
	private FetchHandNoTask(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	FetchHandNoTask(RegisterActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		return fetchHandNo();
	}
	
	private UserInfo fetchHandNo() {
		// The ApiClient is created lazily and kept on the activity for later tasks.
		if (activity.apiClient == null) {
			activity.apiClient = new ApiClient();
		}
		UserInfo info = null;
		try {
			info = activity.apiClient.getHandNoInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		UserInfo info = (UserInfo) result;

		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Only a reply with code 1 counts as success. A null left by a JSON or API exception takes
		// the toast branch.
		if (info != null && 1 == info.code) {
			activity.phoneText = info.getHandNo();
			activity.phoneEdit.setText(info.getHandNo());
		} else {
			AppManager.showToast(activity.getString(R.string.get_handno_fail));
		}
	}
	
	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "", true, false, null);
	}
	
}
