/*
 * Sends one addMerchant request for the activity's merchant in the background and reports the
 * outcome by toast: 提交成功 (submitted) for a reply with code 1, 提交失败 (failed) otherwise.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class MerchantSubmitTask extends AsyncTask {

	private MerchantSubmitTask(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	MerchantSubmitTask(MerchantDetailActivity activity, byte unused) {
		this(activity);
	}

	private BaseResponse submit(Integer... params) {
		if (activity.apiClient == null) {
			activity.apiClient = new ApiClient();
		}

		BaseResponse response = null;
		try {
			// params[0] is the only caller-supplied value; the other five text arguments are
			// empty. A JSON or API exception leaves response null, which onPostExecute reports as
			// a failure.
			response = activity.apiClient.addMerchant(
					AppManager.INSTANCE.getUser().userID, activity.merId,
					AppManager.INSTANCE.getUser().cityID, params[0], "", "",
					"", "", "");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return response;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// execute must be given a real Integer[], such as new Integer[] { n }, because this cast
		// checks the array's runtime type.
		return submit((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseResponse response = (BaseResponse) result;

		if (response != null && 1 == response.code) {
			AppManager.INSTANCE.showToast("提交成功");
		} else {
			AppManager.INSTANCE.showToast("提交失败");
		}
	}

	@Override
	protected final void onPreExecute() {
	}

	final MerchantDetailActivity activity;
}
