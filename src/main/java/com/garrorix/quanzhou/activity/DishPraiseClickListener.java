/*
 * Handles the praise click on DishInfoActivity. A user ID of 0 opens activity index 22 with no
 * extras; otherwise a DishPraiseTask starts, unless the dish is already marked praised.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class DishPraiseClickListener implements View.OnClickListener
{
	final DishInfoActivity activity;

	DishPraiseClickListener(DishInfoActivity dishInfoActivity)
	{
		this.activity = dishInfoActivity;
	}

	@Override
	public final void onClick(View v)
	{
	    if (AppManager.INSTANCE.getUser().userID != 0) {
	    	// imageLoaded is set once a praise is recorded, so later clicks do nothing.
	    	if (!activity.imageLoaded) {
				DishPraiseTask task = new DishPraiseTask(activity, activity);
				task.execute(new Void[0]);
			}
        } else {
        	AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
        }
	}
}
