/*
 * Click listener for a zone view whose Integer tag indexes searchData.zoneList. The screen it
 * opens depends on searchData.showBiz.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class SearchZoneClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchZoneClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int index = (Integer) view.getTag();
		Bundle extras = new Bundle();
		// When showBiz is 0, screen 35 opens directly with catId -1 and middle index -1. Any other
		// value opens screen 14 with type 2, the same extras SearchIndustryClickListener sends
		// with type 1.
		if (activity.searchData.showBiz == 0) {
			extras.putString("key", activity.searchData.zoneList[index].name);
			extras.putInt("catId", -1);
			extras.putInt("areaID", activity.searchData.zoneList[index].id);
			extras.putInt(SearchExpandActivity.pidIndexExtraName, index);
			extras.putInt(SearchExpandActivity.midIndexExtraName, -1);
			AppManager.INSTANCE.startActivityByIndex(35, extras);
		} else {
			extras.putString(SearchExpandActivity.nameExtraName, activity.searchData.zoneList[index].name);
	        extras.putInt(SearchExpandActivity.keyExtraName, activity.searchData.zoneList[index].id);
	        extras.putInt(SearchExpandActivity.typeExtraName, 2);
	        extras.putInt(SearchExpandActivity.pidIndexExtraName, index);
	    	AppManager.INSTANCE.startActivityByIndex(14, extras);
		}
	}
}
