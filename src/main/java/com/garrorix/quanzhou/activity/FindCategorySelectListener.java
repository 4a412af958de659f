/*
 * Receives a position in findInfo.catList and opens activity index 35 with that category's name as
 * key, its id as catId, areaID -1 and -2 for both SearchExpandActivity indices.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.CategorySelectCallback;

final class FindCategorySelectListener implements CategorySelectCallback
{
	final FindActivity activity;

	FindCategorySelectListener(FindActivity findActivity)
	{
		this.activity = findActivity;
	}

	@Override
	public final void onItemSelected(int position)
	{
		Category category = (Category)this.activity.findInfo.catList.get(position);
		
		Bundle b = new Bundle();
		b.putString("key", category.name);
		b.putInt("catId", category.id);
		b.putInt("areaID", -1);
		b.putInt(SearchExpandActivity.pidIndexExtraName, -2);
		b.putInt(SearchExpandActivity.midIndexExtraName, -2);
		// Example: id 12 with pid 3 sends pid 3 and id 12, while id 12 with pid 0 sends pid 12 and
		// id -1.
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
