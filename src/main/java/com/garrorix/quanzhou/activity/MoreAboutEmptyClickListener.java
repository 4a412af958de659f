/*
 * A click listener whose onClick does nothing; it holds the activity but never uses it.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MoreAboutEmptyClickListener implements View.OnClickListener
{
	MoreAboutEmptyClickListener(final MoreAboutActivity activity)
	{
		this.activity = activity;
	}

	final MoreAboutActivity activity;

	@Override
	public final void onClick(View v)
	{
	}
}
