/*
 * Submits the award application (union id, user, city, contact name and phone) in the background
 * and reports the outcome. onPreExecute shows a wait dialog that cannot be cancelled.
 * doInBackground sends a signed JSON request and parses a simple result. onPostExecute dismisses
 * the dialog, then either shows a failure toast, or shows a success toast and closes the activity;
 * only code 1 counts as success.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.json.ResponseParser;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

final class GetAwardSubmitTask extends AsyncTask<Object, Integer, Object> {
	
	final GetAwardActivity activity;

	GetAwardSubmitTask(GetAwardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... param) {
		if(activity.requestHelper == null) {
			activity.requestHelper = new ApiClient();
		}
		BaseResponse result = null;

		try {
			// 用户输入的内容作为JSON值写入，避免拼接出错
			JSONObject request = new JSONObject();
			// The ids are sent as strings, matching the quoted-value form used by the other
			// requests.
			request.put("unionID", String.valueOf(activity.unionId));
			request.put("userID", String.valueOf(AppManager.INSTANCE.getUser().userID));
			request.put("cityID", String.valueOf(AppManager.INSTANCE.getUser().cityID));
			request.put("linkman", activity.unionName);
			request.put("mobile", activity.awardCode);
			String response = HttpHelper.getInstance().requestSigned("M.U.2", request.toString(), "JSON");
			// A null or empty response, a JSON error or an API error leaves result null, which
			// onPostExecute reports as a submit failure.
			if(response != null && !"".equals(response)) {
				result = ResponseParser.parseSimpleResult(new JSONObject(response));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object param) {
		BaseResponse resultCode = (BaseResponse) param;
		if(activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if(resultCode == null || 1 != resultCode.code) {
			AppManager.showToast("申请提交失败", (Object[]) null);
			return;
		}
		AppManager.showToast("申请提交成功", (Object[]) null);
		activity.finish();
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "请稍候", true, false,null);
	}

}
