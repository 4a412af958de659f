/*
 * Runs the order list's edit mode from one button. Outside edit mode (loaded false), a click
 * enters it: loaded becomes true, the adapter toggles and the button bar is shown. Inside edit
 * mode, the button selects all orders when any order is unselected, and clears the selection when
 * all are selected.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.TextView;

import com.garrorix.model.CartItem;

import java.util.ArrayList;

final class OrderSelectAllClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    
    OrderSelectAllClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        if(this.activity.loaded) {
            if(this.activity.selectedIds.size() < this.activity.orderList.size()) {
                ((TextView)view).setText("清空");
                MyOrderActivity.setAllTodel(this.activity, true);
                for(CartItem item : (ArrayList<CartItem>) this.activity.orderList) {
                    // Each order's id is stored as a key with a null value, so selectedIds.size()
                    // counts the selected orders and a repeated id is counted once.
                    this.activity.selectedIds.put(item.id, null);
                }
                
                this.activity.orderAdapter.notifyDataSetChanged();
                return;
            }
            
            if(this.activity.selectedIds.size() == this.activity.orderList.size()) {
                ((TextView)view).setText("全选");
                MyOrderActivity.setAllTodel(this.activity, false);
                this.activity.orderAdapter.notifyDataSetChanged();
                this.activity.selectedIds.clear();
            }
        } else {
            this.activity.loaded = true;
            ((TextView)view).setText("全选");
            this.activity.orderAdapter.toggleEditMode();
            this.activity.buttonLayout.setVisibility(0);
        }
    }
}
