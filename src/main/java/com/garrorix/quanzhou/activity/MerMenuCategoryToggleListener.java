/*
 * Toggles the category filter popup on the merchant menu screen. It follows the district toggle,
 * but uses selectedFilter value 1 and tab one. Here, dismissing an open popup also resets
 * selectedFilter to 0. As a result, a click while any popup is showing falls through and opens the
 * category popup.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.model.CategoryCount;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class MerMenuCategoryToggleListener
implements View.OnClickListener
{
	final MerMenuActivity activity;

	MerMenuCategoryToggleListener(MerMenuActivity paramMerMenuActivity)
	{
		this.activity = paramMerMenuActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		if ((this.activity.filterPopup != null) && (this.activity.filterPopup.isShowing()))
		{
			this.activity.selectedFilter = 0;
			this.activity.filterPopup.dismiss();
		}

		// Any value other than 0 or 2 only resets the state to 0, without opening anything.
		if ((this.activity.selectedFilter != 0) && (2 != this.activity.selectedFilter))
			this.activity.selectedFilter = 0;
		else
		{
			// Built categories are reused; otherwise the list is rebuilt from the cached
			// categories with a summed entry in front.
			if (this.activity.categoryItems.size() > 0)
			{
				this.activity.filterListView.setAdapter(this.activity.categoryAdapter);
			}
			else if (AppManager.INSTANCE.catsAList != null) {

				this.activity.categoryItems.clear();
				CategoryCount entitys =new CategoryCount();;
				// The id -1 marks the synthetic "all categories" row placed first in the list.
				entitys.catID = -1;
				entitys.catname = "全部分类";
				int j = 0;
				for (int i = 0; i < AppManager.INSTANCE.catsAList.size(); i++) {
					j +=  ((CategoryCount)AppManager.INSTANCE.catsAList.get(i)).num;//全部分类中的数字是将其他分类的数字加在一起。				
				}
				entitys.num = j; 
				this.activity.categoryItems.add(entitys);
				this.activity.categoryItems.addAll(AppManager.INSTANCE.catsAList);
	            this.activity.filterListView.setAdapter(this.activity.categoryAdapter);
	        }
	        else {
	        	// With no cached categories, data is loaded in the background while the popup
	        	// opens.
	        	new MerMenuLoadFilterDataTask(this.activity, this.activity).execute(new Void[0]);
			}			
			this.activity.popCoverLayout.setVisibility(View.VISIBLE);//设置遮挡图层观档界面不可以点击
            this.activity.filterPopup.showAsDropDown(paramView);
            this.activity.tabOneView.setBackgroundResource(R.drawable.label_but_c);
			// The value 1 records that the category popup is open; both toggles check it on their
			// next click.
			this.activity.selectedFilter = 1;
		}
	}
}
