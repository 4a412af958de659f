/*
 * Opens activity index 33, passing as key the name of the keyList entry at the index held in the
 * clicked view's Integer tag.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.core.AppManager;

final class FindKeyClickListener implements View.OnClickListener
{
	final FindActivity activity;

	FindKeyClickListener(FindActivity findActivity)
	{
		this.activity = findActivity;
	}

	@Override
	public final void onClick(View v)
	{
		// The view's tag must be an Integer within keyList's bounds.
		int i = ((Integer)v.getTag()).intValue();
		String key = ((Category)this.activity.findInfo.keyList.get(i)).name;
		
		Bundle b = new Bundle();
		b.putString("key", key);
		
		AppManager.INSTANCE.startActivityByIndex(33, b);
	}
}
