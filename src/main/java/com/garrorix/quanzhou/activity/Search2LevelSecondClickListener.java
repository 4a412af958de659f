/*
 * Second-level item listener that opens screen index 35 with the tapped row's name as key, plus
 * category or area ids and both selected indexes.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.quanzhou.core.AppManager;

final class Search2LevelSecondClickListener implements AdapterView.OnItemClickListener {
	final Search2LevelActivity activity;
	
	Search2LevelSecondClickListener(Search2LevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position, long id) {
		activity.level2Adapter.selected = position;
		Bundle extras = new Bundle();
		extras.putString("key", activity.level2Items.get(position).name);
		if (1 == activity.mode) {
			// Row 0 takes its id from the selected first-level item rather than from itself. Mode
			// 1 fills catId and sets areaID to -1, and mode 2 does the reverse.
			if (position != 0) {
				extras.putInt("catId", activity.level2Items.get(position).id);
			} else {
				extras.putInt("catId", activity.level1Items.get(activity.level1Adapter.selected).id);
			}
			extras.putInt("areaID", -1);
		} else if (2 == activity.mode) {
			extras.putInt("catId", -1);
			if (position != 0) {
				extras.putInt("areaID", activity.level2Items.get(position).id);
			} else {
				extras.putInt("areaID", activity.level1Items.get(activity.level1Adapter.selected).id);
			}
		}
		extras.putInt(SearchExpandActivity.pidIndexExtraName, activity.level1Adapter.selected);
		// The middle index is the position minus one, so row 0 gives -1 and row 3 gives 2.
		extras.putInt(SearchExpandActivity.midIndexExtraName, position - 1);
		AppManager.INSTANCE.startActivityByIndex(35, extras);
		activity.level2Adapter.notifyDataSetChanged();
	}
}
