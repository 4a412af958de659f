/*
 * Forwards a tapped grid cell's raw position to GrouponActivity.openDeal, the same call the list
 * row listener makes, with no offset applied.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class GrouponGridItemClickListener implements
		OnItemClickListener {

	final GrouponActivity activity;

	GrouponGridItemClickListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		GrouponActivity.openDeal(activity, position);
	}
}
