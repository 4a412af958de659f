/*
 * Opens screen index 44 in map mode 2 for SearchResult2Activity's current results. It hands the
 * list over through the static AppManager.tempMerchantList and passes the first merchant's lng and
 * lat.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.model.Merchant;

final class SearchResult2MapClickListener implements View.OnClickListener {
    final SearchResult2Activity activity;

    SearchResult2MapClickListener(SearchResult2Activity searchResult2Activity) {
        this.activity = searchResult2Activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the reference is stored, so later changes to results also show up through
        // tempMerchantList.
        AppManager.tempMerchantList = this.activity.results;
        Bundle bundle = new Bundle();
        bundle.putInt("map_mode", 2);
        // With a null or empty list, both coordinates are sent as 0.0.
        if (AppManager.tempMerchantList == null || AppManager.tempMerchantList.size() <= 0) {
            bundle.putDouble("lng", 0.0d);
            bundle.putDouble("lat", 0.0d);
        } else {
            bundle.putDouble("lng", ((Merchant) AppManager.tempMerchantList.get(0)).lng);
            bundle.putDouble("lat", ((Merchant) AppManager.tempMerchantList.get(0)).lat);
        }
        AppManager.INSTANCE.startActivityByIndex(44, bundle);
    }
}
