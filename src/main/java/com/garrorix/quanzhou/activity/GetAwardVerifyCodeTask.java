/*
 * Asks the server to send a verification code of length 4 to the phone number in awardCode and
 * keeps the code returned in the response. doInBackground builds the result by hand from the code,
 * msg and vCode fields. onPostExecute stores vCode in unionAddress only when code is 1; otherwise
 * it does nothing, and the user sees no failure.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.model.CheckCodeResult;

import org.json.JSONException;
import org.json.JSONObject;

final class GetAwardVerifyCodeTask extends AsyncTask<Object, Integer, Object> {

	final GetAwardActivity activity;
	
	GetAwardVerifyCodeTask(GetAwardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... param) {
		if(activity.requestHelper == null) {
			activity.requestHelper = new ApiClient();
		}
		CheckCodeResult result = null;

		try {
			JSONObject request = new JSONObject();
			request.put("mobile", activity.awardCode);
			request.put("vLen", "4");
			String response = HttpHelper.getInstance().requestSigned("S.1.2", request.toString(), "JSON");
			if(response != null && !"".equals(response)) {
				JSONObject object = new JSONObject(response);
				CheckCodeResult codeResult = new CheckCodeResult();
				// If any of the three fields is missing, getString throws JSONException, which is
				// caught below and leaves result null.
				codeResult.code = Integer.parseInt(object.getString("code"));
				codeResult.msg = object.getString("msg");
				codeResult.setChectCode(object.getString("vCode"));
				result = codeResult;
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
		CheckCodeResult resultCode = (CheckCodeResult) param;
		if(resultCode == null || 1 != resultCode.code) {
			return;
		}
		activity.unionAddress = resultCode.getChectCode();
	}
}
