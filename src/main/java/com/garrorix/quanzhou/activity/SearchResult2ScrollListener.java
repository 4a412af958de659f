/*
 * Drives paging and the back-to-top button for SearchResult2Activity's list. onScrollStateChanged
 * records the scroll state in offset and shows or hides topButton. onScroll uses that state to
 * start a page load without a dialog when the end is reached.
 */
package com.garrorix.quanzhou.activity;

import android.widget.AbsListView;

final class SearchResult2ScrollListener implements AbsListView.OnScrollListener {
    final SearchResult2Activity activity;

    SearchResult2ScrollListener(SearchResult2Activity searchResult2Activity) {
        this.activity = searchResult2Activity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // load the next page once the end of the list is reached
        if (this.activity.results.size() < this.activity.pageIndex && i + i2 >= i3 && this.activity.offset != 0 && !this.activity.hasMore) {
            this.activity.hasMore = true;
            this.activity.footerView.setVisibility(0);
            this.activity.nextPage += 20;
            new SearchResult2LoadTask(this.activity, false).execute(new Void[0]);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        this.activity.offset = i;
        if (i != 0) {
            // Only while moving: at the first row the button is hidden, and further down it is
            // shown; 8 and 0 are View.GONE and View.VISIBLE.
            if (absListView.getFirstVisiblePosition() == 0) {
                this.activity.topButton.setVisibility(8);
            } else if (this.activity.topButton.getVisibility() == 8) {
                this.activity.topButton.setVisibility(0);
            }
        }
    }
}
