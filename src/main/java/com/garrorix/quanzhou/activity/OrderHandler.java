/*
 * Handles messages for the order screen by their what code. One code closes the menu, and one
 * resets paging and reloads the orders. The other two set the edit button's text, but only while
 * loaded marks edit mode.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

final class OrderHandler extends Handler {
    final MyOrderActivity activity;
    
    OrderHandler(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1905: 
                this.activity.closeMenu();
                break;
            case 12291: {
                // Reset paging and reload the order list
                this.activity.pageNo = 1;
                // The counters, the order list and the selection are all cleared, and hasMore is
                // set, before the task starts, so the loaded page fills an empty list. needLoad is
                // also cleared.
                this.activity.loadedCount = 0;
                this.activity.totalCount = 0;
                this.activity.orderList.clear();
                this.activity.selectedIds.clear();
                this.activity.hasMore = true;
                MyOrderActivity.needLoad = false;
                LoadOrdersTask task = new LoadOrdersTask(this.activity, ((byte)0));
                Object[] noParams = new Void[0];
                task.execute(noParams);
                break;
            }
            case 12289: {
                if(this.activity.loaded) {
                    this.activity.editButton.setText("全选");
                }
                
                break;
            }
            case 12290: {
                if(this.activity.loaded) {
                    this.activity.editButton.setText("清空");
                    break;
                }
                break;
            }
        }
    }
}
