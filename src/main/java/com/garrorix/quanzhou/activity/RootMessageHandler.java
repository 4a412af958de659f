/*
 * Handler that runs RootActivity's update and startup steps chosen by message.what; unknown codes
 * do nothing.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RootMessageHandler extends Handler {
	final RootActivity activity;
	
	RootMessageHandler(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 4657:
			activity.refreshHome();
			break;
		// Code 4656 hides the update panel, resets its text and bar to 0 and continues startup.
		case 4656:
			activity.updateLayout.setVisibility(View.GONE);
			activity.updateInfoText.setText("0%");
			activity.progressBar.setProgress(0);
			activity.continueStartup();
			break;
		case 4662:
			// arg1 carries the download percent, which is shown both as text and as bar progress.
			int progress = message.arg1;
			activity.updateInfoText.setText(progress + "%");
			activity.progressBar.setProgress(progress);
			break;
		case 4661:
			// Code 4661, sent by RootRetryListener, shows the panel and starts RootLoadThread.
			activity.updateLayout.setVisibility(View.VISIBLE);
			new RootLoadThread(activity, (byte)0).start();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
