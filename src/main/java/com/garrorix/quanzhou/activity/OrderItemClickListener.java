/*
 * Opens the screen at index 58 with the tapped order's merID. Taps are ignored while loaded is
 * true, which is how edit mode is marked.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.CartItem;
import com.garrorix.quanzhou.core.AppManager;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;
    
    OrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if(!this.activity.loaded) {
            Bundle bundle = new Bundle();
            bundle.putInt("merID", ((CartItem) this.activity.orderList.get(position)).merID);
            AppManager.INSTANCE.startActivityByIndex(58, bundle);
        }
    }
}
