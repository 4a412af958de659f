/*
 * Touch listener for the range spinner. While rangeAdapter is empty, a touch starts a
 * SearchResultLoadTask with a progress dialog, removes this listener so only one load starts, and
 * consumes the touch. Once items exist, the touch passes through to the spinner.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchResultSpinnerTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    SearchResultSpinnerTouchListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.rangeAdapter.getCount() != 0) {
            return false;
        }
        new SearchResultLoadTask(this.activity, true).execute(new Void[0]);
        this.activity.rangeSpinner.setOnTouchListener(null);
        return true;
    }
}
