/*
 * Touch listener for the category spinner. While categoryAdapter is empty, a touch starts a
 * SearchResultLoadTask with a progress dialog and removes this listener, so one touch starts one
 * load. The task restores the listener if the load fails or is cancelled.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchResultLoadTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    SearchResultLoadTouchListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // With items present, returning false lets the spinner open normally.
        if (this.activity.categoryAdapter.getCount() != 0) {
            return false;
        }
        // nothing to show yet: load the data and consume the touch
        new SearchResultLoadTask(this.activity, true).execute(new Void[0]);
        this.activity.categorySpinner.setOnTouchListener(null);
        return true;
    }
}
