/*
 * Handles GrouponActivity's category spinner as a two-level menu. At the top level, choosing any
 * entry past position 0 descends into that entry's sub-list; in a sub-list, position 0 climbs back
 * to the top. Each real change sets selectedRange and calls GrouponActivity.refresh. The event
 * that arrives while firstPage is set goes to clearFirstPage, and the echo of the spinner's own
 * setSelection call is swallowed through skipCategorySelect.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.garrorix.model.Category2;

final class GrouponAreaSelectListener implements
		OnItemSelectedListener {

	final GrouponActivity activity;

	GrouponAreaSelectListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.topButton.setVisibility(View.GONE);
		if (activity.firstPage) {
			GrouponActivity.clearFirstPage(activity);
		} else if (activity.skipCategorySelect) {
			activity.skipCategorySelect = false;
		} else {
			if (activity.categoryTopLevel) {
				if (position > 0) {
					activity.categoryTopLevel = false;

					// setSelection(1) below fires this listener again unless the position is already 1
					if (position > 1)
						activity.skipCategorySelect = true;

					// The chosen entry's id becomes selectedRange and its children replace the
					// adapter items with index 1 highlighted. The sub-list's position 0 therefore
					// acts as the way back up.
					activity.selectedRange = ((Category2) activity.categoryList
							.get(position)).getId();
					activity.filterList = ((Category2) activity.categoryList
							.get(position))
							.getCategoryArrayList();
					activity.categoryAdapter.setSelectedIndex(1);
					activity.categoryAdapter
							.setItems(activity.filterList);
					activity.categorySpinner.setSelection(1);
				}
			} else if (position == 0) {
				// Climbing back resets selectedRange to -1 and restores the full categoryList as
				// the items.
				activity.categoryTopLevel = true;
				activity.selectedRange = -1;

				activity.categoryAdapter.setSelectedIndex(0);
				activity.categoryAdapter
						.setItems(activity.categoryList);
			} else {
				// Inside a sub-list, the position indexes filterList, the list installed when
				// descending.
				activity.selectedRange = ((Category2) activity.filterList
						.get(position)).getId();
				activity.categoryAdapter.setSelectedIndex(position);
			}

			GrouponActivity.refresh(activity);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
