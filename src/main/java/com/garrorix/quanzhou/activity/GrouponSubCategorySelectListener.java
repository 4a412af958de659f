/*
 * Handles GrouponActivity's area spinner as a two-level menu. At the top level, any entry past
 * position 0 opens its sub-list; in a sub-list, position 0 returns to the top. Each real change
 * sets selectedArea and calls GrouponActivity.refresh. The event that arrives while firstSelect is
 * set goes to clearFirstSelect, and the echo of the spinner's own setSelection call is swallowed
 * through skipAreaSelect.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.garrorix.model.Area;

final class GrouponSubCategorySelectListener implements
		OnItemSelectedListener {

	final GrouponActivity activity;

	GrouponSubCategorySelectListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.topButton.setVisibility(View.GONE);
		if (activity.firstSelect) {
			GrouponActivity.clearFirstSelect(activity);
		} else if (activity.skipAreaSelect) {
			activity.skipAreaSelect = false;
		} else {
			if (activity.areaTopLevel) {
				if (position > 0) {
					activity.areaTopLevel = false;

					// setSelection(1) below fires this listener again unless the position is already 1
					if (position > 1)
						activity.skipAreaSelect = true;

					// The chosen area's id becomes selectedArea and its children become the items
					// with index 1 highlighted, so the sub-list's position 0 leads back up.
					activity.selectedArea = ((Area) activity.areaList
							.get(position)).id;
					activity.orderList = ((Area) activity.areaList
							.get(position))
							.getAreaArrayList();

					activity.areaAdapter.setSelectedPosition(1);
					activity.areaAdapter
							.setItems(activity.orderList);

					activity.rangeSpinner.setSelection(1);
				}
			} else if (position == 0) {
				// Returning to the top resets selectedArea to -1 and restores the full areaList.
				activity.areaTopLevel = true;
				activity.selectedArea = -1;

				activity.areaAdapter.setSelectedPosition(0);
				activity.areaAdapter
						.setItems(activity.areaList);
			} else {
				// Inside a sub-list, the position indexes orderList, the children installed when
				// descending.
				activity.selectedArea = ((Area) activity.orderList
						.get(position)).id;

				activity.areaAdapter.setSelectedPosition(position);
			}

			GrouponActivity.refresh(activity);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
