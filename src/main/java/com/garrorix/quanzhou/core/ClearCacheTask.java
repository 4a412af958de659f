/*
 * Clears the image cache behind a "please wait" dialog. doInBackground runs
 * controller.clearImageCache on a worker thread, and onPostExecute reads
 * controller.isClearSuccessful to choose the success or failure toast, so that flag must reflect
 * the clear that just finished.
 */
package com.garrorix.quanzhou.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class ClearCacheTask extends AsyncTask {
    
    final AppManager controller;

	private ClearCacheTask(AppManager ctrl) {
		this.controller = ctrl;
	}

	ClearCacheTask(AppManager ctrl, byte ignored) {
		this(ctrl);
	}


    //									界面业务									//

    
    private ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        // The false cancelable argument keeps the back key from closing the dialog before
        // onPostExecute dismisses it.
        progressDialog = ProgressDialog.show(controller.getCurrentActivity(), "", "请稍候", true, false, null);
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        controller.clearImageCache();
        return null;
    }
    
    @Override
    protected void onPostExecute(Object result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        
        // 提示清除缓存成功
        if(controller.isClearSuccessful()) {
        	AppManager.showToast("清除缓存成功", new Object[0]);
        } else {
        	AppManager.showToast("清除缓存失败", new Object[0]);
        }
    }

}
