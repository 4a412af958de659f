/*
 * On click, scrolls SearchResultActivity's result list back to its first row through
 * LoadController.scrollToTop and hides the back button; the scroll listener shows the button again
 * away from the top.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.LoadController;

final class SearchResultHintDismissListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultHintDismissListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {
        LoadController.scrollToTop(this.activity.resultList);
        this.activity.backButton.setVisibility(View.GONE);
    }
}
