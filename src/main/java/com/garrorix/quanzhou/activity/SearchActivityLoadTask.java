package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.SearchConfig;

import org.json.JSONException;

/**
 * Loads the user's city info behind a cancelable progress dialog, then shows selectedIndex on
 * success or page -2 on failure.
 */
final class SearchActivityLoadTask extends AsyncTask {
	final SearchActivity activity;

	private SearchActivityLoadTask(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument only selects this constructor; its value is ignored.
	 */
	SearchActivityLoadTask(SearchActivity activity, byte unused) {
		this(activity);
	}

	private SearchConfig loadCityInfo() {
		if (this.activity.service == null) {
			this.activity.service = new ApiClient();
		}

		// Cleared first, so a JSON or API error leaves searchData null and the task returns
		// null.
		this.activity.searchData = null;

		try {
			int cityId = AppManager.INSTANCE.getUser().cityID;
			int userId = AppManager.INSTANCE.getUser().userID;
			this.activity.searchData = this.activity.service.getUserCityInfo(cityId, userId);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return this.activity.searchData;
	}

	protected final Object doInBackground(Object[] params) {
		return this.loadCityInfo();
	}

	protected final void onCancelled() {
		this.activity.needsRefresh = true;
		AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
		this.activity.populateList(-2);
	}

	protected final void onPostExecute(Object result) {
		BaseResponse response = (SearchConfig) result;
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}

		// Only a non-null result with code 1 counts as loaded; anything else sets needsRefresh and
		// shows page -2.
		if (response == null || response.code != 1) {
			this.activity.needsRefresh = true;
			AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
			this.activity.populateList(-2);
		} else {
			this.activity.needsRefresh = false;
			this.activity.populateList(this.activity.selectedIndex);
		}
	}

	protected final void onPreExecute() {
		this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.loading), true, true, new SearchActivityLoadCancelListener(this));
	}
}
