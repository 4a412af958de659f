/*
 * Finishes DishInfoActivity on click, exactly as DishInfoBackListener does.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class DishInfoCloseListener implements View.OnClickListener
{
	final DishInfoActivity activity;

	DishInfoCloseListener(DishInfoActivity dishInfoActivity)
	{
		this.activity = dishInfoActivity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.finish();
	}
}
