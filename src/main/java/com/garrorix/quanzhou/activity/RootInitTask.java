/*
 * Startup task for RootActivity, run through LoadingTask. In the background it tests whether
 * NET_HOST is reachable and, if it is, checks for an update and makes sure a current user exists.
 * On the UI thread it starts GetPushMsgService and then continues startup offline, shows an update
 * prompt, or refreshes the home screen. Results travel through the activity's loaded, pendingUrl,
 * pendingInstall and userInfo fields, not through the return value.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.model.UserInfo2;
import com.garrorix.model.VersionInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.service.GetPushMsgService;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

final class RootInitTask extends LoadingTask {
	
	public RootInitTask(RootActivity activity, Context context, String title, String text) {
		super(context, true, title, text);
		this.activity = activity;
	}

	final RootActivity activity;
	
	private Void initApp() {
		try {
			HttpHelper.getInstance();
			activity.loaded = HttpHelper.isReachable(AppManager.NET_HOST);
			if (activity.loaded) {
				// The update check runs only while RootActivity.updateChecked is false. A code-1
				// reply stores the download url and whether isCompel equals 1.
				if (!RootActivity.updateChecked) {
					VersionInfo version = new ApiClient().checkUpdate(AppManager.OS_VERSION, AppManager.PHONE_MODEL, AppManager.DUID);
					if (version != null && version.getCode() == 1) {
						activity.pendingUrl = version.getUrl();
						activity.pendingInstall = version.getIsCompel() == 1;
					}
				}
				// With no stored user, a placeholder with user id 0 and city id 0 is saved to the
				// database and made current.
				if (activity.userInfo == null) {
					activity.userInfo = new UserInfo2();
					activity.userInfo.userID = 0;
					activity.userInfo.cityID = 0;
					DatabaseHelper database = new DatabaseHelper(activity);
					database.saveUser(activity.userInfo);
					AppManager.INSTANCE.setUser(activity.userInfo);
				} else {
					AppManager.INSTANCE.setUser(activity.userInfo);
				}
			}
		} catch (Exception | ApiException e) {
			// Failures are only logged, and loaded keeps whatever value it already had.
			Log.e("robin", "$$$0:" + e.toString());
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		return initApp();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		Intent getPushMsgIntent = new Intent(activity, GetPushMsgService.class);
		activity.startService(getPushMsgIntent);
		if (!activity.loaded) {
			activity.continueStartup();
		} else {
			// Only a pendingUrl longer than 8 characters shows the prompt. A null or shorter url
			// goes straight to refreshHome.
			if (activity.pendingUrl != null && activity.pendingUrl.length() > 8) {
				TextView updatePrompt = new TextView(activity);
				updatePrompt.setText(activity.getString(R.string.update_prompt));
				updatePrompt.setGravity(Gravity.CENTER);
				updatePrompt.setPadding(10, 10, 10, 30);
				updatePrompt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				updatePrompt.setTextAppearance(activity, R.style.TextAppear_Theme_Size17_white);
				// The button labelled cancel runs RootUpdateOkListener, and the one labelled
				// confirm runs RootRetryListener, which starts the download.
				new AlertDialog.Builder(activity)
				.setView(updatePrompt)
				.setPositiveButton(R.string.cancel, new RootUpdateOkListener(this))
				.setNegativeButton(R.string.confirm, new RootRetryListener(this))
				.show();
			}
			else {
				activity.refreshHome();
			}
		}
	}
}
