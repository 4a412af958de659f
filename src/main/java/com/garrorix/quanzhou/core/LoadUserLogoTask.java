/*
 * Downloads the user's avatar on a worker thread and shows it if the current page has a slot for
 * it. doInBackground gets a URL from ApiClient.getPictureUrl for the user ID, downloads it with
 * HttpHelper, and on a non-null bitmap stores it in the static AppManager.iUserLogo and returns
 * true. onPostExecute then sets that bitmap on the header icon of the listed pages; on false it
 * does nothing.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.HttpHelper;
import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.activity.ExBottomActivity;

/**
 * 异步加载用户头像
 *
 */
final class LoadUserLogoTask extends AsyncTask {
    
    final AppManager controller;

	private LoadUserLogoTask(AppManager ctrl) {
		this.controller = ctrl;
	}

	LoadUserLogoTask(AppManager ctrl, byte ignored) {
		this(ctrl);
	}

	//									接口逻辑									//

	private Boolean loadUserLogo() {
		Boolean isSuccess = false;

		// 获取头像下载URL
		String iUserLogoDownloadUrl = new ApiClient().getPictureUrl("" + controller.iUser.userID);

		// 下载头像
		Bitmap userLogo = HttpHelper.getInstance().downloadBitmap(iUserLogoDownloadUrl);

		if (userLogo == null) {
			isSuccess = false;
		} else {
			// The static field is written on the worker thread before onPostExecute reads it on
			// the UI thread, so a later page can also pick up the logo from it.
			AppManager.iUserLogo = userLogo;
			isSuccess = true;
		}

		return isSuccess;
	} 

	//										界面业务									//

	@Override
	protected Object doInBackground(Object... params) {
		return loadUserLogo();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean) result;
		if (isSuccess) {
			// Only index 1 (ExBottomActivity) and 19, 38, 21, 25, 26 and 54 (ExActivity) show the new
			// logo at once.
			if (controller.iCurrActiIdx == 1) {
				ExBottomActivity homeActivity = (ExBottomActivity) controller.getCurrentActivity();
				homeActivity.tabIconRight.setImageBitmap(AppManager.iUserLogo);
			} else if (controller.iCurrActiIdx == 19 || controller.iCurrActiIdx == 38 || controller.iCurrActiIdx == 21 || controller.iCurrActiIdx == 25 || controller.iCurrActiIdx == 26 || controller.iCurrActiIdx == 54 ){
				ExActivity exActivity = (ExActivity) controller.getCurrentActivity();
				exActivity.rightIcon.setImageBitmap(AppManager.iUserLogo);
			}
		}
	}
	
}
