/*
 * Drives the category spinner as two levels. While categoryFilterReady is set it shows the
 * top-level categoryItems. Choosing one switches to that category's subCategoryItems and sets
 * catId. Position 0 of the sub list goes back up with catId -1. areaFilterReady and sortedFlag
 * each swallow one selection event without a reload.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Category2;

final class SearchResult2SecondItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchResult2Activity activity;

	SearchResult2SecondItemSelectedListener(SearchResult2Activity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		this.activity.topButton.setVisibility(View.GONE);
		if (this.activity.areaFilterReady) {
			SearchResult2Activity.clearAreaFilterReady(this.activity);
		} else if (this.activity.sortedFlag) {
			this.activity.sortedFlag = false;
		} else {
			if (this.activity.categoryFilterReady) {
				if (position > 0) {
					this.activity.categoryFilterReady = false;
					// setSelection(1) below only fires a new selection event if the position
					// changes. For example, choosing 2 moves the spinner from 2 to 1, and
					// sortedFlag swallows that echo. Choosing 1 needs no flag.
					if (position > 1) {
						this.activity.sortedFlag = true;
					}

					this.activity.catId = ((Category2) this.activity.categoryItems.get(position)).getId();
					this.activity.subCategoryItems = ((Category2) this.activity.categoryItems.get(position)).getCategoryArrayList();
					this.activity.categoryAdapter.setSelectedIndex(1);
					this.activity.categoryAdapter.setItems(this.activity.subCategoryItems);
					this.activity.categorySpinner.setSelection(1);
				}
			} else if (position == 0) {
				this.activity.categoryFilterReady = true;
				this.activity.catId = -1;
				this.activity.categoryAdapter.setSelectedIndex(0);
				this.activity.categoryAdapter.setItems(this.activity.categoryItems);
			} else {
				this.activity.catId = ((Category2) this.activity.subCategoryItems.get(position)).getId();
				this.activity.categoryAdapter.setSelectedIndex(position);
			}

			// A reload also runs when position 0 is picked in top-level mode.
			SearchResult2Activity.reloadResults(this.activity);
		}
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
