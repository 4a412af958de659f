package com.garrorix.quanzhou.CropImage;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * Runs the job on its thread, then runs again on the handler's thread to dismiss the dialog.
 */
class BackgroundJob implements Runnable {
	private final ProgressDialog dialog;
	private final Runnable job;
	private final Handler handler;
	private boolean done;

	BackgroundJob(ProgressDialog dialog, Runnable job, Handler handler) {
		this.dialog = dialog;
		this.job = job;
		this.handler = handler;
	}

	public void run() {
		if (done) {
			dialog.dismiss();
			return;
		}
		try {
			job.run();
		} finally {
			done = true;
			handler.post(this);
		}
	}
}
