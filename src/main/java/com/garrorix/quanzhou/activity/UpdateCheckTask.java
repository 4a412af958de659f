/*
 * Asks the server for version info using the OS version, phone model and device id. The update
 * marker is shown and the update row enabled only when the response code is 1 and the URL is
 * longer than 8 characters. In that case the URL is kept on the activity and AppManager.hasUpdate
 * is set; every other outcome hides the marker and disables the row.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.VersionInfo;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

/**
 * Task for fetching new version info.
 * 
 */
final class UpdateCheckTask extends AsyncTask<Object, Integer, Object> {

	final MoreAboutActivity activity;

	private UpdateCheckTask(MoreAboutActivity activity) {
		this.activity = activity;
	}

	UpdateCheckTask(MoreAboutActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected Object doInBackground(Object... params) {
		VersionInfo info = null;
		// Creates the client lazily and stores it on the activity so later checks reuse it.
		if ((activity.shareHelper == null)) {
			activity.shareHelper = new ApiClient();
		}
		try {
			info = activity.shareHelper.checkUpdate(AppManager.OS_VERSION,
					AppManager.PHONE_MODEL, AppManager.DUID);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// Null when either exception was caught, which sends onPostExecute down the no-update
		// path.
		return info;
	}

	/**
	 * Additional processing for new version result.
	 */
	@Override
	protected void onPostExecute(Object versionInfo) {
		VersionInfo newInfo = (VersionInfo) versionInfo;
		if ((newInfo != null) && (1 == newInfo.getCode())) {
			// A null URL or one of 8 characters or fewer counts as no update, even when the code
			// is 1.
			if ((newInfo.getUrl() != null) && (newInfo.getUrl().length() > 8)) {
				activity.newUpdateText.setVisibility(View.VISIBLE);
				activity.updateItem.setClickable(true);
				activity.updateUrl = newInfo.getUrl();
				// Only this branch writes hasUpdate; the other branches leave its earlier value in
				// place.
				AppManager.hasUpdate = true;
			} else {
				activity.newUpdateText.setVisibility(View.INVISIBLE);
				activity.updateItem.setClickable(false);
			}
		} else {
			activity.newUpdateText.setVisibility(View.INVISIBLE);
			activity.updateItem.setClickable(false);
		}
		
	}
}
