/*
 * Applies a sort choice from GrouponActivity's sort spinner. It highlights the chosen entry in the
 * sort adapter, takes the matching sortValues entry as selectedOrder and reloads through refresh.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class GrouponCategorySelectListener implements
		OnItemSelectedListener {

	final GrouponActivity activity;

	GrouponCategorySelectListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.topButton.setVisibility(View.GONE);
		activity.sortAdapter.setSelectedIndex(position);
		activity.sortAdapter.notifyDataSetChanged();

		// The position indexes sortValues directly, so the spinner items and sortValues must have
		// the same order and length.
		activity.selectedOrder = GrouponActivity.sortValues[position];

		GrouponActivity.refresh(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
