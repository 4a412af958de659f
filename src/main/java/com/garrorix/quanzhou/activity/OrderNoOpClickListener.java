/*
 * Click listener for the order screen whose onClick does nothing, so a view given it takes taps
 * without any effect.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class OrderNoOpClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    
    OrderNoOpClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
    }
}
