/*
 * Click listener for an industry view whose tag is its index into searchData.industryList. It
 * opens screen index 14 with that industry's name and id, type 1 and the index.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class SearchIndustryClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchIndustryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The tag must be an Integer, or this cast throws.
		int index = (Integer) view.getTag();
		Bundle extras = new Bundle();
		extras.putString(SearchExpandActivity.nameExtraName, activity.searchData.industryList[index].name);
        extras.putInt(SearchExpandActivity.keyExtraName, activity.searchData.industryList[index].id);
        extras.putInt(SearchExpandActivity.typeExtraName, 1);
        extras.putInt(SearchExpandActivity.pidIndexExtraName, index);
    	AppManager.INSTANCE.startActivityByIndex(14, extras);
	}
}
