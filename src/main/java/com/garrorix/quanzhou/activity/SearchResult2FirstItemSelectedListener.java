/*
 * Drives the area spinner as two levels. While categoryFlag is set it shows the top-level
 * areaItems. Choosing one switches to that area's subAreaItems and sets areaId. Position 0 of the
 * sub list goes back up with areaId -1. rangeFlag and areaFlag each swallow one selection event
 * without reloading.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Area;

final class SearchResult2FirstItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchResult2Activity activity;

	SearchResult2FirstItemSelectedListener(SearchResult2Activity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		this.activity.topButton.setVisibility(View.GONE);
		if (this.activity.rangeFlag) {
			SearchResult2Activity.clearRangeFlag(this.activity);
		} else if (this.activity.areaFlag) {
			this.activity.areaFlag = false;
		} else {
			if (this.activity.categoryFlag) {
				if (position > 0) {
					this.activity.categoryFlag = false;
					// setSelection(1) fires another selection event only when the position
					// actually changes. For example, choosing 3 moves the spinner from 3 to 1, and
					// that echo is swallowed by areaFlag. Choosing 1 causes no echo.
					if (position > 1) {
						this.activity.areaFlag = true;
					}

					this.activity.areaId = ((Area) this.activity.areaItems.get(position)).id;
					this.activity.subAreaItems = ((Area) this.activity.areaItems.get(position)).getAreaArrayList();
					this.activity.areaAdapter.setSelectedPosition(1);
					this.activity.areaAdapter.setItems(this.activity.subAreaItems);
					this.activity.rangeSpinner.setSelection(1);
				}
			} else if (position == 0) {
				this.activity.categoryFlag = true;
				this.activity.areaId = -1;
				this.activity.areaAdapter.setSelectedPosition(0);
				this.activity.areaAdapter.setItems(this.activity.areaItems);
			} else {
				this.activity.areaId = ((Area) this.activity.subAreaItems.get(position)).id;
				this.activity.areaAdapter.setSelectedPosition(position);
			}

			// A reload happens even when position 0 is picked in top-level mode, where nothing
			// else changes.
			SearchResult2Activity.reloadResults(this.activity);
		}
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
