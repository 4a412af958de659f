/*
 * Handles a row chosen in the merchant menu's filter popup, where arg1 is the tapped row's index.
 * Message 4097 reads categoryItems and 4098 reads districtItems. Each closes the popup, stores the
 * chosen id in one of the activity's filter fields, labels the tab and reloads the results.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

import com.garrorix.model.Area;
import com.garrorix.model.CategoryCount;

final class MerMenuMessageHandler extends Handler
{
	final MerMenuActivity activity;

	MerMenuMessageHandler(MerMenuActivity paramMerMenuActivity)
	{
		this.activity = paramMerMenuActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		// Any exception, such as an arg1 past the list end, is swallowed, and the message is then
		// passed to the base handler.
		try
		{
			switch (paramMessage.what)
			{
			case 4097://菜单页第一个按钮
			{
				this.activity.selectedFilter = 0;
				this.activity.filterPopup.dismiss();
				CategoryCount catData = (CategoryCount)this.activity.categoryItems.get(paramMessage.arg1);
				this.activity.selectedDistrict = catData.catID;
				this.activity.tabOneView.setText(catData.catname);
				MerMenuActivity.reloadResults(this.activity);
				break;
			}
			case 4098://菜单页第二个按钮
			{
				this.activity.selectedFilter = 0;
				this.activity.filterPopup.dismiss();
				Area districtData = (Area)this.activity.districtItems.get(paramMessage.arg1);
				this.activity.selectedCategory = districtData.id;
				this.activity.tabTwoView.setText(districtData.name);
				MerMenuActivity.reloadResults(this.activity);
				break;
			}
			default:
			}
		}
		catch (Exception localException)
		{
		}
		super.handleMessage(paramMessage);
	}
}
