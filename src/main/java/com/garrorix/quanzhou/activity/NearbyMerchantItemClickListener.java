/*
 * Starts the screen with index 11 through AppManager for the tapped merchant in
 * NearbyMerchantActivity, passing its id under "merId".
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;

final class NearbyMerchantItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyMerchantActivity activity;

    NearbyMerchantItemClickListener(final NearbyMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.merchantList == null || activity.merchantList.size() == 0) {
            // 返回
        } else if (position < activity.merchantList.size()) {
            Bundle args = new Bundle();
            args.putInt("merId",
                    ((Merchant) activity.merchantList.get(position)).id);
            AppManager.INSTANCE.startActivityByIndex(11, args);
        }
    }
}
