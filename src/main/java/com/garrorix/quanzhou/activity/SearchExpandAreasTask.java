/*
 * Loads the area tree for the user's city and activity.itemId in the background, behind a
 * cancelable progress dialog, then redraws the expand screen. onPreExecute shows the dialog, and
 * its cancel listener cancels this task. loadAreas creates the shared apiClient if needed and
 * stores the result in activity.areaProvider, which SearchExpandClickListener later indexes.
 * onPostExecute dismisses the dialog and shows listType on success. On failure it shows page -2
 * with a toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.Province;

import org.json.JSONException;

final class SearchExpandAreasTask extends AsyncTask {
	final SearchExpandActivity activity;

	private SearchExpandAreasTask(SearchExpandActivity activity) {
		this.activity = activity;
	}

	SearchExpandAreasTask(SearchExpandActivity activity, byte unused) {
		this(activity);
	}

	private Province loadAreas() {
		if (this.activity.apiClient == null) {
			this.activity.apiClient = new ApiClient();
		}

		// Cleared before the call, so a JSON or API error leaves areaProvider null and the task
		// returns null.
		this.activity.areaProvider = null;

		try {
			int cityId = AppManager.INSTANCE.getUser().cityID;
			// The last argument is always -1 here.
			this.activity.areaProvider = this.activity.apiClient.getAreaTree(cityId, this.activity.itemId, -1);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return this.activity.areaProvider;
	}

	protected final Object doInBackground(Object[] params) {
		return this.loadAreas();
	}

	/**
	 * Cancellation shows the generic load_fail toast rather than get_areas_fail, but still falls
	 * back to page -2.
	 */
	protected final void onCancelled() {
		AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
		SearchExpandActivity.populateList(this.activity, -2);
	}

	protected final void onPostExecute(Object result) {
		BaseResponse response = (Province) result;
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}

		// Only a non-null response with code 1 counts as loaded.
		if (response != null && response.code == 1) {
			SearchExpandActivity.populateList(this.activity, this.activity.listType);
		} else {
			AppManager.showToast(this.activity.getString(R.string.get_areas_fail), new Object[0]);
			SearchExpandActivity.populateList(this.activity, -2);
		}
	}

	protected final void onPreExecute() {
		this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.loading), true, true, new SearchExpandAreasCancelListener(this));
	}
}
