/*
 * Logs in to the site whose siteID is in the activity's extras. The background call sends account,
 * password, city, device id and last known coordinates to ApiRequests.login. On the UI thread it
 * closes the dialog, finishes any activity registered under key 22, and passes the result to
 * AppManager.onLoginSuccess.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class LoginTask extends AsyncTask<Object, Object, UserInfo2> {
	final OtherLoginActivity activity;

	private LoginTask(OtherLoginActivity otherloginactivity) {
		activity = otherloginactivity;
	}

	LoginTask(OtherLoginActivity otherloginactivity1, byte byte0) {
		this(otherloginactivity1);
	}

	protected UserInfo2 doInBackground(Object ao[]) {
		// The order matches LoginClickListener, with index 0 the account and index 1 the password.
		String s = (String) ao[0];
		String s1 = (String) ao[1];
		int i = activity.extras.getInt("siteID");
		int j = AppManager.INSTANCE.getUser().cityID;
		String s2 = s;
		String s3 = s1;
		// Both coordinates are -1 when no location has been recorded yet.
		double d = LocationHelper.lastLocation == null ? -1D : LocationHelper.lastLocation.getLongitude();
		double d1 = LocationHelper.lastLocation == null ? -1D : LocationHelper.lastLocation.getLatitude();
		return ApiRequests.login(i, j, AppManager.DUID, s2, s3, d, d1);
	}

	protected void onPostExecute(UserInfo2 userinfo2) {
		// progressDialog is always set in onPreExecute before this runs.
		if(activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if(AppManager.INSTANCE.iAllActi.get(22) != null) {
			((Activity)AppManager.INSTANCE.iAllActi.get(22)).finish();
		}
		// A missing key reads as 0, so extras are forwarded unless bundle_null is exactly 1.
		int i = activity.extras.getInt("bundle_null");
		if(1 == i) {
			// The result goes to onLoginSuccess without a null check in either branch.
			AppManager.INSTANCE.onLoginSuccess(userinfo2, null, 1, activity.extras.getString("siteName"));
		}
		else {
			AppManager.INSTANCE.onLoginSuccess(userinfo2, activity.extras, 1, activity.extras.getString("siteName"));
		}
	}

	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "请稍候", true, true, new LoginCancelListener(this));
	}
}
