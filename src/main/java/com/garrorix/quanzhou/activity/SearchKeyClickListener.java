/*
 * Click listener for a search key view whose Integer tag indexes searchData.searchKeyList. It
 * opens screen index 33 with that entry's name under the key extra.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class SearchKeyClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchKeyClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int position = ((Integer) view.getTag());
		Bundle extras = new Bundle();
		extras.putString("key", activity.searchData.searchKeyList[position].name);
		AppManager.INSTANCE.startActivityByIndex(33, extras);
	}
}
