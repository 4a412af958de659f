/*
 * Submits a complaint in the background through addComment, using the current user's ids and the
 * fields ComplaintClickListener stored on the activity. It then shows a success or failure toast
 * and closes the activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class ComplaintSubmitTask extends AsyncTask<Object, Object, BaseResponse> {
	final OtherErrActivity activity;

	// 默认没有进度条
	private ComplaintSubmitTask(OtherErrActivity othererractivity) {
		activity = othererractivity;
	}

	/**
	 * The byte argument is ignored, and this package-visible constructor is the one other classes
	 * use.
	 */
	ComplaintSubmitTask(OtherErrActivity othererractivity, byte byte0) {
		this(othererractivity);
	}

	private BaseResponse submitComplaint() {
		// The client is created lazily and kept on the activity, so later requests reuse it.
		if(this.activity.apiClient == null) {
			this.activity.apiClient = new ApiClient();
		}
		// Stays null when a JSON or API exception is caught, and onPostExecute reports that as a
		// failure.
		BaseResponse baseresponse = null;
		try {
			baseresponse = this.activity.apiClient.addComment(AppManager.INSTANCE.getUser().userID, AppManager.INSTANCE.getUser().cityID, this.activity.merchantId, this.activity.objectType, this.activity.objectName, this.activity.title, this.activity.extraText);
		}
		catch(JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		catch(ApiException apiexception) {
			apiexception.printStackTrace();
		}
		return baseresponse;
	}

	protected void onPreExecute() {
	}

	// doInBackground() 执行完成后执行，可以将得到的结果更新到界面中
	protected void onPostExecute(BaseResponse baseresponse) {
		// Only code 1 counts as success, while null or any other code shows the failure toast.
		if(baseresponse != null && 1 == baseresponse.code) {
			AppManager.showToast("提交成功", new Object[0]);
		}
		else {
			AppManager.showToast("提交失败", new Object[0]);
		}
		// The activity is finished on both outcomes, so a failed complaint cannot be retried from
		// this screen.
		this.activity.finish();
	}
	
	// 在这个方法中进行请求
	protected BaseResponse doInBackground(Object... o) {
		BaseResponse response = submitComplaint();
		return response;
	}
}
