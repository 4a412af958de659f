/*
 * Passes a tapped list row's raw position to GrouponActivity.openDeal, the same path the grid
 * listener takes, with no offset applied.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class GrouponItemClickListener implements
		OnItemClickListener {

	final GrouponActivity activity;

	GrouponItemClickListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		GrouponActivity.openDeal(activity, position);
	}
}
