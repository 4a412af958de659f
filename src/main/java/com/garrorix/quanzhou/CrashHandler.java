/*
 * Handles exceptions that no thread caught. init must run first: it records the context and the
 * previous default handler, then registers this handler. After that, any uncaught non-null
 * throwable is logged and the app is closed through AppManager.
 */
package com.garrorix.quanzhou;

import android.content.Context;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

/**
 * UncaughtException处理类
 * 
 * 
 */

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private Context context;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法 thread为出现未捕获异常的线程
	 * ex为未捕获的异常，有了这个ex，我们就可以得到异常信息。
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (null != ex) {
			// String.valueOf turns a null message into the text "null", so the log call still gets
			// a string.
			Log.e(TAG, String.valueOf(ex.getLocalizedMessage()));
			AppManager.INSTANCE.exitApp();
		}
	}

}
