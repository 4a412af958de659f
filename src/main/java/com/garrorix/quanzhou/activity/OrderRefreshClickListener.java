/*
 * Clicking only closes the order screen's menu by calling closeMenu.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class OrderRefreshClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    
    OrderRefreshClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        this.activity.closeMenu();
    }
}
