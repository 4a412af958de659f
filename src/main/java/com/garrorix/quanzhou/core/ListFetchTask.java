/*
 * Fetches a merchant CommentList on an AsyncTask worker. On the UI thread it either posts the list
 * to the LoadController's handler with what 0x111115 or shows a load-failure toast. It lazily
 * creates the controller's shared API client when that is still null. Any exception during the
 * request becomes a null result and therefore the toast.
 */
package com.garrorix.quanzhou.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.CommentList;
import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.R;

/**
 * 数据获取异步任务, 成功时将结果发送给控制类的 Handler
 */
public final class ListFetchTask extends AsyncTask {

	final LoadController controller;
	
	ProgressDialog dialog;
	private boolean showProgress = false;

	public ListFetchTask(LoadController controller) {
		super();
		this.controller = controller;
	}

	private CommentList requestData(Integer... params) {
		if (controller.dataClient == null) {
			controller.dataClient = new ApiClient();
		}
		
		try {
			UserInfo2 _user = AppManager.INSTANCE.getUser();
			// Needs two Integers, passed reversed: params[1] first, then the user's ID, then
			// params[0]. A missing param or a null user throws inside the try and yields null.
			CommentList _respData = controller.dataClient.getMerchantComments(params[1], _user.userID, params[0]);
			return _respData;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		// With showProgress at its initial false no dialog is shown, so dialog stays null and
		// onPostExecute skips dismiss.
		if (showProgress) 
			dialog = ProgressDialog.show(controller.context, "", controller.context.getString(R.string.loading), true, true, new ListCancelListener(this));
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The caller must pass an actual Integer[] to execute, or this cast throws.
		return requestData((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		CommentList _respData = (CommentList) result;
		if (dialog != null) dialog.dismiss();
		// Only response code 1 counts as success. A null or any other code shows the failure
		// toast.
		if(_respData != null && _respData.code == 1){
			/** 主从线程切换 */
			Message _message = new Message();
			_message.what = 0x111115;
			_message.obj = _respData;
			controller.handler.sendMessage(_message);
		} else {
			Toast.makeText(controller.context, controller.context.getString(R.string.load_fail), 2000).show();
		}
	}
	
	@Override
	protected void onCancelled() {
		// Runs instead of onPostExecute after cancel, for example from ListCancelListener.
		Toast.makeText(controller.context, controller.context.getString(R.string.load_fail), 2000).show();
	}
	
}
