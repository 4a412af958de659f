/*
 * Scrolls the order list back to the top through LoadController.scrollToTop and hides the top
 * button, which the scroll listener shows again once the list is scrolled away.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.LoadController;

final class OrderTipCloseClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    
    OrderTipCloseClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        LoadController.scrollToTop(this.activity.orderListView);
        this.activity.topButton.setVisibility(8);
    }
}
