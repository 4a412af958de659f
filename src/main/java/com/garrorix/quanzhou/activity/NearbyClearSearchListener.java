/*
 * Scrolls the nearby merchant list back to its top through LoadController and hides the
 * back-to-top button that NearbyScrollListener shows.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.LoadController;

final class NearbyClearSearchListener implements View.OnClickListener {
    final NearbyActivity activity;

    NearbyClearSearchListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoadController.scrollToTop(activity.nearbyListView);
        activity.topButton.setVisibility(View.GONE);
    }
}
