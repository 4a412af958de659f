/*
 * Fetches the search configuration for the current city, user and screen width and shows it in
 * FindActivity. onPreExecute opens a cancelable progress dialog whose cancel listener cancels this
 * task. onPostExecute dismisses the dialog, then either shows the error layout or stores the
 * result in findInfo and renders it. needRefresh is set when loading fails or is cancelled and
 * cleared on success.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.SearchConfig;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class FindActivityLoadTask extends AsyncTask<Object, Integer, Object> {
	final FindActivity activity;

	FindActivityLoadTask(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return ApiRequests.getSearchConfig(AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE.getUser().userID, AppManager.widthPixels);
	}

	@Override
	protected final void onCancelled() {
		activity.needRefresh = true;
		AppManager.showToast(activity.getString(R.string.load_fail));
	}

	@Override
	protected final void onPostExecute(Object obj) {
		SearchConfig resultObj = (SearchConfig) obj;
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// A null result or any code other than 1 counts as a failure and hides the main layout.
		if (resultObj == null || 1 != resultObj.code) {
			activity.needRefresh = true;
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.mainLayout.setVisibility(View.GONE);
			AppManager.showToast(activity.getString(R.string.load_fail));
			return;
		}
		activity.needRefresh = false;
		activity.findInfo = resultObj;
		activity.mainLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.tabLayout2.setVisibility(View.VISIBLE);
		FindActivity.showFindInfo(activity);
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new FindActivityLoadCancelListener(this));
	}
}
