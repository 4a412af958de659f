/*
 * Toggles the district filter popup on the merchant menu screen. A click first dismisses any open
 * popup. If selectedFilter is neither 0 nor 1, the click only resets it to 0. Otherwise it fills
 * the list with districts, shows the popup below the tab, highlights tab two and sets
 * selectedFilter to 2.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.model.Area;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

/**
 * <p>
 * Title: 菜单页上下弹出商圈的监听器
 * </p>
 * <p>
 * Description:mermenuactivity
 * </p>
 */
final class MerMenuAreaToggleListener implements View.OnClickListener
{

	final MerMenuActivity activity;

	MerMenuAreaToggleListener(MerMenuActivity mermenuactivity)
	{
		this.activity = mermenuactivity;
	}

	@Override
	public final void onClick(View view)
	{
		if (activity.filterPopup != null && activity.filterPopup.isShowing())
			activity.filterPopup.dismiss();
	
		// A value of 2 means this tab's popup was open, so a second click only closes it.
		if (activity.selectedFilter != 0 && 1 != activity.selectedFilter)
		{
			activity.selectedFilter = 0;
		} else
		{
			// Built districts are reused. Otherwise an "all areas" entry with id -1 is placed
			// first, and its num is the sum of every area's num; for example, areas with 3 and 5
			// give 8.
			if (activity.districtItems.size() > 0)
			{
				activity.filterListView
						.setAdapter(activity.districtAdapter);
			} else if (AppManager.INSTANCE.areaAList != null)
			{
				activity.districtItems.clear();
				Area areaData = new Area();
				areaData.id = -1;
				areaData.name = "全部区域";
				int j = 0;
				for (int i = 0; i < AppManager.INSTANCE.areaAList.size(); i++)
					j += ((Area) AppManager.INSTANCE.areaAList
							.get(i)).num;
				areaData.num = j;
				activity.districtItems.add(areaData);
				activity.districtItems
						.addAll(AppManager.INSTANCE.areaAList);
				activity.filterListView
						.setAdapter(activity.districtAdapter);
			} else
			{
				// With no cached areas, filter data is fetched in the background, but the popup is
				// still shown right away.
				new MerMenuLoadFilterDataTask(activity,
						activity).execute(new Void[0]);
			}
			activity.popCoverLayout.setVisibility(View.VISIBLE);
			activity.filterPopup.showAsDropDown(view);
			activity.tabTwoView
					.setBackgroundResource(R.drawable.label_but_c);
			activity.selectedFilter = 2;
		}
	}
}
