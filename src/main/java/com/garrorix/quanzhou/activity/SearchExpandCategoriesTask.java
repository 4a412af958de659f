/*
 * Fetches category data for the user's city and activity.itemId in the background, behind a
 * cancelable progress dialog. The result is stored in activity.categoryProvider, which
 * SearchExpandClickListener indexes when listType is 1. The shared apiClient is created if none
 * exists. onPostExecute dismisses the dialog and redraws listType on success. On failure it only
 * shows a toast, so the list is left as it was, unlike the area task, which falls back to page -2.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.CategoryGroup;

import org.json.JSONException;

final class SearchExpandCategoriesTask extends AsyncTask {
	final SearchExpandActivity activity;

	private SearchExpandCategoriesTask(SearchExpandActivity activity) {
		this.activity = activity;
	}

	SearchExpandCategoriesTask(SearchExpandActivity activity, byte unused) {
		this(activity);
	}

	private CategoryGroup loadCategories() {
		if (this.activity.apiClient == null) {
			this.activity.apiClient = new ApiClient();
		}

		// Cleared first, so a JSON or API error leaves categoryProvider null, and onPostExecute
		// reports failure.
		this.activity.categoryProvider = null;

		try {
			// The data comes from getAreaList with city, itemId and -1, and the CategoryGroup it
			// returns is kept as the category source.
			this.activity.categoryProvider = this.activity.apiClient.getAreaList(AppManager.INSTANCE.getUser().cityID, this.activity.itemId, -1);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return this.activity.categoryProvider;
	}

	protected final Object doInBackground(Object[] params) {
		return this.loadCategories();
	}

	/**
	 * Cancellation only shows a toast; populateList is not called.
	 */
	protected final void onCancelled() {
		AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
	}

	protected final void onPostExecute(Object result) {
		BaseResponse response = (CategoryGroup) result;
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}

		// A null result or any code other than 1 is a failure.
		if (response != null && response.code == 1) {
			SearchExpandActivity.populateList(this.activity, this.activity.listType);
		} else {
			AppManager.showToast(this.activity.getString(R.string.get_categories_fail), new Object[0]);
		}
	}

	protected final void onPreExecute() {
		this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.loading), true, true, new SearchExpandCategoriesCancelListener(this));
	}
}
