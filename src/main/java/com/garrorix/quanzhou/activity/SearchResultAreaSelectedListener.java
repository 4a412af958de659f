/*
 * Handles selections in SearchResultActivity's category spinner, a two-level list of Category2
 * entries shown through categoryAdapter. At the top level (refreshing true), picking an entry
 * replaces the items with that entry's sub-list. In a sub-list, entry 0 returns to the top and any
 * other entry picks that sub-category. Each handled change stores the chosen id, or -1 for none,
 * in rangeSelection and calls reloadResults. rangeChanged absorbs the extra event caused by the
 * listener's own setSelection(1) call.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Category2;

final class SearchResultAreaSelectedListener implements AdapterView.OnItemSelectedListener {
    final SearchResultActivity activity;

    SearchResultAreaSelectedListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.backButton.setVisibility(View.GONE);
        // While firstLoad is set, the event goes to handleFirstLoad and no reload starts here.
        if (this.activity.firstLoad) {
            SearchResultActivity.handleFirstLoad(this.activity);
        } else if (this.activity.rangeChanged) {
            this.activity.rangeChanged = false;
        } else {
            if (this.activity.refreshing) {
                if (i > 0) {
                    this.activity.refreshing = false;
                    // setSelection(1) fires a new event only when the position changes, so the
                    // flag is set only for i > 1; e.g. picking entry 3 moves the spinner to 1, and
                    // that event is then ignored.
                    if (i > 1) {
                        this.activity.rangeChanged = true;
                    }
                    this.activity.rangeSelection = ((Category2) this.activity.categoryItems.get(i)).getId();
                    this.activity.unusedCategoryList = ((Category2) this.activity.categoryItems.get(i)).getCategoryArrayList();
                    this.activity.categoryAdapter.setSelectedIndex(1);
                    this.activity.categoryAdapter.setItems(this.activity.unusedCategoryList);
                    this.activity.categorySpinner.setSelection(1);
                }
            } else if (i == 0) {
                this.activity.refreshing = true;
                this.activity.rangeSelection = -1;
                this.activity.categoryAdapter.setSelectedIndex(0);
                this.activity.categoryAdapter.setItems(this.activity.categoryItems);
            } else {
                // Other sub-list entries are read from unusedCategoryList, the sub-list shown
                // since the top-level pick.
                this.activity.rangeSelection = ((Category2) this.activity.unusedCategoryList.get(i)).getId();
                this.activity.categoryAdapter.setSelectedIndex(i);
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
