/*
 * Drives paging and the back button for SearchResultActivity's list. onScrollStateChanged stores
 * the scroll state in unusedCounter and toggles backButton. onScroll reads that state, so a new
 * page is only requested while the list is scrolling.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AbsListView;

final class SearchResultScrollListener implements AbsListView.OnScrollListener {
    final SearchResultActivity activity;

    SearchResultScrollListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // load the next page once the end of the list is reached
        if (this.activity.results.size() < this.activity.currentPage && i + i2 >= i3 && this.activity.unusedCounter != 0 && !this.activity.unusedFlag) {
            this.activity.unusedFlag = true;
            this.activity.loadMoreFooter.setVisibility(View.VISIBLE);
            // Each request moves nextPage on by 20; the task clears unusedFlag after a successful
            // load.
            this.activity.nextPage += 20;
            new SearchResultLoadTask(this.activity, false).execute(new Void[0]);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        this.activity.unusedCounter = i;
        if (i != 0) {
            // Only while moving: at the top the button hides, and further down it appears.
            if (absListView.getFirstVisiblePosition() == 0) {
                this.activity.backButton.setVisibility(View.GONE);
            } else if (this.activity.backButton.getVisibility() == View.GONE) {
                this.activity.backButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
