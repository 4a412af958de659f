/*
 * Opens the tapped coupon. An entry with isWeb 1 goes to screen index 60 with its webUrl and
 * title. Any other entry goes to screen index 17 with its id under coupID and 63 under
 * TICKET_FROM.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.quanzhou.core.AppManager;

final class MerCouponItemClickListener implements AdapterView.OnItemClickListener {

    final MerCouponListActivity activity;

    MerCouponItemClickListener(MerCouponListActivity context) {
        activity = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Bundle bundle = new Bundle();
        if (1 == activity.coupons.get(position).isWeb) {
            bundle.putString("web_url", activity.coupons.get(position).webUrl);
            bundle.putString("title", activity.coupons.get(position).title);
            AppManager.INSTANCE.startActivityByIndex(60, bundle);
        } else {
            bundle.putInt("coupID", activity.coupons.get(position).id);
            bundle.putInt("TICKET_FROM", 63);
            AppManager.INSTANCE.startActivityByIndex(17, bundle);
        }
    }

}
