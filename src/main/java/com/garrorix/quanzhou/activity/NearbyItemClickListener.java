/*
 * Starts the screen with index 11 through AppManager for the tapped merchant, passing its id under
 * "merId".
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;

final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyActivity activity;

    NearbyItemClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // 点击后展示对应商户信息
        if (activity.merchantList == null
                || activity.merchantList.size() == 0) {
            // 返回
        } else if (arg2 < activity.merchantList.size()) {
            Bundle args = new Bundle();
            args.putInt("merId",
                    ((Merchant) activity.merchantList.get(arg2)).id);
            AppManager.INSTANCE.startActivityByIndex(11, args);
        }
    }
}
