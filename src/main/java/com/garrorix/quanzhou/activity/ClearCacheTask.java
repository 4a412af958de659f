/*
 * Clears the image cache off the UI thread while a progress dialog is shown, then closes the
 * dialog and shows a success or failure toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Task for clearing the cache.
 * 
 */
final class ClearCacheTask extends AsyncTask<Object, Integer, Object> {

	final MoreSetActivity activity;

	private ClearCacheTask(MoreSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte parameter is ignored; this constructor only forwards to the private one.
	 */
	ClearCacheTask(MoreSetActivity activity, byte unused) {
		this(activity);
	}

	/**
	 * Calls the cleaning API in AppManager.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		AppManager.INSTANCE.clearImageCache();
		return null;
	}

	/**
	 * Displays cleaning result.
	 */
	@Override
	protected void onPostExecute(Object result) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// The outcome is read from AppManager rather than from doInBackground, which always
		// returns null.
		if (AppManager.INSTANCE.isClearSuccessful()) {
			AppManager.showToast("清除缓存成功", (Object[]) null);
		} else {
			AppManager.showToast("清除缓存失败", (Object[]) null);
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog is indeterminate and cannot be cancelled, so it stays until onPostExecute
		// dismisses it.
		activity.progressDialog = ProgressDialog.show(activity, "", "请稍候",
				true, false, null);
	}
};
