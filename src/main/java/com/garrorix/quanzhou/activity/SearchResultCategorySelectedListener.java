/*
 * Handles selections in SearchResultActivity's range spinner, a two-level list of Area entries
 * shown through rangeAdapter. At the top level (isScrolling true), picking an entry shows its
 * sub-list. In a sub-list, entry 0 returns to the top and any other entry picks that area. The
 * chosen id, or -1 for none, goes to categorySelection, and reloadResults restarts the search.
 * mapReady absorbs the extra event from the listener's own setSelection(1) call, and while hasMore
 * is set every event goes to resetFilters instead.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Area;

final class SearchResultCategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final SearchResultActivity activity;

    SearchResultCategorySelectedListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.backButton.setVisibility(View.GONE);
        if (this.activity.hasMore) {
            SearchResultActivity.resetFilters(this.activity);
        } else if (this.activity.mapReady) {
            this.activity.mapReady = false;
        } else {
            if (this.activity.isScrolling) {
                // top level: open the sub list of the chosen entry
                if (i > 0) {
                    // setSelection(1) below changes the position only when i > 1, so only then is
                    // an extra event expected and mapReady set; e.g. choosing 2 sets the flag, the
                    // spinner moves to 1, and that event just clears it.
                    this.activity.isScrolling = false;
                    if (i > 1) {
                        this.activity.mapReady = true;
                    }
                    // The top-level area id is the filter until a sub-area is picked.
                    this.activity.categorySelection = ((Area) this.activity.rangeItems.get(i)).id;
                    this.activity.unusedRangeList = ((Area) this.activity.rangeItems.get(i)).getAreaArrayList();
                    this.activity.rangeAdapter.setSelectedPosition(1);
                    this.activity.rangeAdapter.setItems(this.activity.unusedRangeList);
                    this.activity.rangeSpinner.setSelection(1);
                }
            } else if (i == 0) {
                // first entry goes back to the top level
                this.activity.isScrolling = true;
                this.activity.categorySelection = -1;
                this.activity.rangeAdapter.setSelectedPosition(0);
                this.activity.rangeAdapter.setItems(this.activity.rangeItems);
            } else {
                // Entry i is read from unusedRangeList, the sub-list shown since the top-level
                // pick.
                this.activity.categorySelection = ((Area) this.activity.unusedRangeList.get(i)).id;
                this.activity.rangeAdapter.setSelectedPosition(i);
            }
            // Also reached for entry 0 at the top level, so that case reloads without changing the
            // filter.
            this.activity.reloadResults();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
