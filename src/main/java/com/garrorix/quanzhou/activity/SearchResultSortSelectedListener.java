/*
 * Applies a new sort choice in SearchResultActivity. It marks position i in orderAdapter, maps i
 * through orderValues to the order value sent to the API, and restarts the search with
 * reloadResults.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultSortSelectedListener implements AdapterView.OnItemSelectedListener {
    final SearchResultActivity activity;

    SearchResultSortSelectedListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.backButton.setVisibility(View.GONE);
        this.activity.orderAdapter.setSelectedIndex(i);
        this.activity.orderAdapter.notifyDataSetChanged();
        // i indexes orderValues directly, so that array needs an entry for every spinner position.
        this.activity.currentOrder = this.activity.orderValues[i];
        this.activity.reloadResults();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
