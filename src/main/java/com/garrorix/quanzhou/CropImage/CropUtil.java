package com.garrorix.quanzhou.CropImage;

import android.app.ProgressDialog;
import android.os.Handler;

import java.io.Closeable;
import java.io.IOException;

/**
 * Runs crop jobs off the UI thread behind a progress dialog.
 */
class CropUtil {

	/**
	 * Shows msg, runs job on a new thread and dismisses the dialog through handler when it ends.
	 */
	static void startBackgroundJob(MonitoredActivity activity, String msg, Runnable job, Handler handler) {
		ProgressDialog dialog = ProgressDialog.show(activity, null, msg, true, false);
		new Thread(new BackgroundJob(dialog, job, handler)).start();
	}

	static void closeSilently(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
