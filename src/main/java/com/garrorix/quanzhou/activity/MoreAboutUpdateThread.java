/*
 * Runs MoreAboutActivity.downloadAndInstallApk off the UI thread, passing the activity's updateUrl
 * and handler; MoreAboutHandler starts this thread on message 4661.
 */
package com.garrorix.quanzhou.activity;

final class MoreAboutUpdateThread extends Thread
{
	private MoreAboutUpdateThread(final MoreAboutActivity activity)
	{
		this.activity = activity;
	}

	MoreAboutUpdateThread(final MoreAboutActivity activity, byte dummy)
	{
		this(activity);
	}

	final MoreAboutActivity activity;

	@Override
	public final void run()
	{
		MoreAboutActivity.downloadAndInstallApk(activity.updateUrl, activity.handler);
	}
}
