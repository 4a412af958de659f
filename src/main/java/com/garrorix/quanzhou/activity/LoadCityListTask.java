/*
 * Loads the city list for CitySelectActivity in the background behind a cancelable progress
 * dialog. A successful response replaces activity.cities and rebuilds the adapter. A failed
 * response, or cancelling through the dialog, shows the load_fail toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.CityListResponse;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class LoadCityListTask extends AsyncTask {
	final CitySelectActivity activity;

	private LoadCityListTask(CitySelectActivity activity) {
		this.activity = activity;
	}

	LoadCityListTask(CitySelectActivity activity, byte unused) {
		this(activity);
	}

	private CityListResponse loadCityList() {
		// Starts from an empty response, so errors still return a non-null object; onPostExecute
		// accepts it only if its code is 1.
		CityListResponse cityResponse = new CityListResponse();
		if (this.activity.authClient == null) {
			this.activity.authClient = new ApiClient();
		}
		try {
			cityResponse = this.activity.authClient.getCityList();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return cityResponse;
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject) {
		return loadCityList();
	}

	@Override
	protected void onCancelled() {
		// Runs instead of onPostExecute after cancel, so no dismiss is needed because the dialog's
		// own cancel has already closed it.
		AppManager.INSTANCE.showToast(this.activity.getResources()
				.getString(R.string.load_fail));
	}

	@Override
	protected void onPostExecute(Object result) {
		CityListResponse resp = (CityListResponse) result;
		if (this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		if ((resp != null) && (resp.code == 1)) {
			// A successful response without a list leaves the current cities and adapter as they
			// were, and shows no toast.
			if (resp.getCityList() != null) {
				this.activity.cities = resp.getCityList();
				CitySelectActivity.initCityAdapter(this.activity);
			}

		} else {
			AppManager.INSTANCE.showToast(this.activity.getResources()
					.getString(R.string.load_fail));
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog is cancelable and its listener cancels this task, so backing out of the
		// dialog ends the load.
		this.activity.progressDialog = ProgressDialog.show(this.activity, "",
				"请稍候", true, true, new LoadCityListCancelListener(this));
	}
}
