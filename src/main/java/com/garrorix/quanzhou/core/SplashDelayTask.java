package com.garrorix.quanzhou.core;

import android.os.AsyncTask;

/**
 * 延迟加载任务类
 *
 */
final class SplashDelayTask extends AsyncTask {
    
    final AppManager controller;

	private SplashDelayTask(AppManager ctrl) {
		this.controller = ctrl;
	}

	SplashDelayTask(AppManager ctrl, byte ignored) {
		this(ctrl);
	}
    
    private Void sleepThenStart() {
        try {
            // Sleeps 2000 ms off the UI thread. loadUnreadCount then also runs on this
            // background thread, and is skipped if the sleep is interrupted.
            Thread.sleep(2000);
            controller.loadUnreadCount();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sleepThenStart();
    }
    
}
