/*
 * First-level item listener that marks the tapped row selected and clears the second-level
 * selection to -1. It then redraws the first list and loads second-level items for the tapped
 * row's id.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

final class Search2LevelItemClickListener implements AdapterView.OnItemClickListener {
	final Search2LevelActivity activity;
	
	Search2LevelItemClickListener(Search2LevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position, long id) {
		activity.level1Adapter.selected = position;
		activity.level2Adapter.selected = -1;
		activity.level1Adapter.notifyDataSetChanged();
		activity.loadLevel2(activity.level1Items.get(position).id);
	}
}
