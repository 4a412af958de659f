/*
 * Calls MoreAboutActivity.closeSlideMenu on every click, whichever view was clicked.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MoreAboutToggleClickListener implements View.OnClickListener
{
	MoreAboutToggleClickListener(final MoreAboutActivity activity)
	{
		this.activity = activity;
	}

	final MoreAboutActivity activity;

	@Override
	public final void onClick(View v)
	{
		activity.closeSlideMenu();
	}
}
