/*
 * Waits 500 ms off the UI thread, then asks AppManager to start screen index 32 with isOffline set
 * to false, and finally dismisses the dialog it was given.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

final class ProgressDismissThread extends Thread
{
	final OpenProgressClickListener listener;
	private final ProgressDialog dialog;

	ProgressDismissThread(OpenProgressClickListener openprogressclicklistener, ProgressDialog progressdialog)
	{
		super();
		listener = openprogressclicklistener;
		dialog = progressdialog;
	}

	public final void run()
	{
		try
		{
			// An interrupted sleep is only logged; the screen still opens and the dialog still
			// closes.
			Thread.sleep(500L);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("isOffline", false);
		com.garrorix.quanzhou.core.AppManager.INSTANCE.startActivityByIndex(32, bundle);
		dialog.dismiss();
	}
}
