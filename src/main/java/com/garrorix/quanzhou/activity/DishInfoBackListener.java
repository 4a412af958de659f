/*
 * Finishes DishInfoActivity when the view it is attached to is clicked, acting as a back action.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class DishInfoBackListener implements View.OnClickListener
{
	final DishInfoActivity activity;

	DishInfoBackListener(DishInfoActivity dishInfoActivity)
	{
		this.activity = dishInfoActivity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.finish();
	}
}
