/*
 * Opens screen 35 for the row chosen on the expand list. The clicked view's Integer tag is the row
 * index, and -1 stands for the whole current item. listType 1 fills the category id, and any other
 * value fills the area id. The id that is not filled stays -1.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class SearchExpandClickListener implements View.OnClickListener {
	final SearchExpandActivity activity;

	SearchExpandClickListener(SearchExpandActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// A view without an Integer tag makes this unboxing throw.
		int index = (Integer) view.getTag();
		int catId = -1;
		int areaId = -1;
		String key = null;
		Bundle bundle = new Bundle();
		// Tag -1 searches the parent item itself, using titleText4 as the key and itemId as the
		// id.
		if (index == -1) {
			key = this.activity.titleText4;
			if (this.activity.listType == 1) {
				catId = this.activity.itemId;
			} else {
				areaId = this.activity.itemId;
			}
		} else if (this.activity.listType == 1) {
			// The tag must be a valid index into the loaded list, and that provider must be
			// non-null.
			catId = this.activity.categoryProvider.getCategoryList()[index].getId();
			key = this.activity.categoryProvider.getCategoryList()[index].getName();
		} else {
			areaId = this.activity.areaProvider.getAreaList()[index].id;
			key = this.activity.areaProvider.getAreaList()[index].name;
		}

		bundle.putString("key", key);
		bundle.putInt("catId", catId);
		bundle.putInt("areaID", areaId);
		bundle.putInt(SearchExpandActivity.pidIndexExtraName, this.activity.pidIndex);
		// The raw tag is passed on, so the whole-item row sends -1.
		bundle.putInt(SearchExpandActivity.midIndexExtraName, index);
		AppManager.INSTANCE.startActivityByIndex(35, bundle);
	}
}
