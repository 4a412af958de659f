/*
 * Stores the running application as the static instance and installs CrashHandler for uncaught
 * exceptions.
 */
package com.garrorix.quanzhou;

import android.app.Application;

/**
 * 全局应用程序类
 */
public class CrashApplication extends Application {
	private static CrashApplication instance = null;

	public static CrashApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// getInstance returns null until this line runs.
		instance = this;

		/* 设置未捕获异常时由CrashHandler接管 */
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}

}
