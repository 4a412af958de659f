/*
 * Sends the logged-in user's password change off the UI thread and reports the outcome on
 * ChangePwdActivity. onPreExecute shows a non-cancelable progress dialog stored on the activity,
 * and doInBackground calls the activity's ApiClient. onPostExecute then dismisses that dialog and
 * either toasts and finishes the activity on success or shows the failure message.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class ChangePwdTask extends AsyncTask {
	final ChangePwdActivity activity;

	private ChangePwdTask(ChangePwdActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only gives callers in the package a constructor distinct
	 * from the private one.
	 */
	ChangePwdTask(ChangePwdActivity activity, byte unused) {
		this(activity);
	}

	private BaseResponse changePassword(String... args){
		// Creates the activity's ApiClient lazily, so later tasks on the same activity reuse one
		// instance.
		if(this.activity.authClient == null)
			this.activity.authClient = new ApiClient();

		BaseResponse returnPasswordCount = null;
		try {
			// A JSON or API error is only logged and leaves the result null, which onPostExecute
			// treats as a failure.
			returnPasswordCount= this.activity.authClient.changePassword(AppManager.INSTANCE.getUser().userID, args[0], args[1]);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return returnPasswordCount;
	}

	@Override
	protected Object doInBackground(Object... paramVarArgs) {
		return changePassword((String[])paramVarArgs);
	}

	@Override
	protected void onPostExecute(Object result){
		BaseResponse resp = (BaseResponse)result;
		if(this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		// Only code 1 counts as success; a null response or any other code shows the
		// change_pwd_fail message and keeps the activity open.
		if((null != resp) && (1 == resp.code)){
			Toast toast = Toast.makeText(this.activity.getApplicationContext(), "修改成功", 3000); 
			toast.show();
			this.activity.finish();
		} else {
			AppManager.INSTANCE.showToast(this.activity.getString(R.string.change_pwd_fail));
		}
	}

	@Override
	protected void onPreExecute() {
		this.activity.progressDialog = ProgressDialog.show(this.activity, "", "请稍候", true, false, null);//Please wait
	}
}
