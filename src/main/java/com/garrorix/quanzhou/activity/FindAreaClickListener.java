/*
 * Opens activity index 35 for the area whose list index is the clicked view's Integer tag. It
 * passes the area's name as key, its id as areaID, catId -1 and -2 for both SearchExpandActivity
 * indices.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.core.AppManager;

final class FindAreaClickListener implements View.OnClickListener
{
	final FindActivity activity;

	FindAreaClickListener(FindActivity findActivity)
	{
		this.activity = findActivity;
	}

	@Override
	public final void onClick(View v)
	{
		int i = ((Integer)v.getTag()).intValue();

		Category category = (Category)activity.findInfo.areaList.get(i);
		
		Bundle b = new Bundle();
		b.putString("key", ((Category)activity.findInfo.areaList.get(i)).name);
		b.putInt("catId", -1);
		b.putInt("areaID", ((Category)activity.findInfo.areaList.get(i)).id);
		b.putInt(SearchExpandActivity.pidIndexExtraName, -2);
		b.putInt(SearchExpandActivity.midIndexExtraName, -2);
		// A nonzero pid marks a child area, so pid and id pass through as they are; a top-level
		// area sends its own id as pid and -1 as id.
		if(category.pid != 0){
			b.putInt("pid", category.pid);
			b.putInt("id", category.id);
		}else{
			b.putInt("pid", category.id);
			b.putInt("id", -1);
		}
		
		AppManager.INSTANCE.startActivityByIndex(35, b);
	}
}
