/*
 * Sends a request for the current merchant off the main thread and shows a toast with the outcome.
 * doInBackground passes its Integer arguments to submitComment, which calls ApiClient.addMerchant
 * with the user id, merchant id, city id and the type. onPostExecute treats a response code of 1
 * as success.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class CommentSubmitTask2 extends AsyncTask{

	final MerchantDetailPCActivity activity;
	
	CommentSubmitTask2(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	private BaseResponse submitComment(Integer... params) {
		// The client is created on first use and stored on the activity, so later tasks reuse the
		// same instance.
		if(activity.apiClient==null )activity.apiClient = new ApiClient();
		BaseResponse _response1 = null;
		try {			
			// Only type 1 sends a request. Any other value, and any JSON or API exception, leaves
			// the response null, which shows the failure toast.
			switch (params[0]) {
			case 1:
				_response1 = activity.apiClient.addMerchant(AppManager.INSTANCE
						.getUser().userID, activity.merId,
						AppManager.INSTANCE.getUser().cityID, params[0], "","","","","");
			break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return _response1;
	}

	@Override
	protected void onPreExecute() {
		
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return submitComment((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object _result) {
		BaseResponse result = (BaseResponse) _result;
		if (result != null && 1 == result.code) {
			
			AppManager.showToast("提交成功");
			
		} else {
			AppManager.showToast("提交失败");
		}
	}
}
