/*
 * Deletes the selected orders. If at least one ID is selected, it leaves edit mode, hides the
 * button bar and starts a DeleteOrderTask. If none is selected, it shows a toast asking the user
 * to choose orders.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class OrderDeleteClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    
    OrderDeleteClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        if(this.activity.selectedIds.size() > 0) {
            this.activity.editButton.setText("编辑");
            this.activity.orderAdapter.toggleEditMode();
            this.activity.buttonLayout.setVisibility(8);
            // loaded is the flag the other order listeners read as edit mode, so clearing it here
            // ends edit mode for them too.
            this.activity.loaded = false;
            new DeleteOrderTask(this.activity, this.activity).execute(new Void[0]);
        } else {
            AppManager appManager = AppManager.INSTANCE;
            Object[] toastArgs = new Object[1];
            toastArgs[0] = "";
            AppManager.showToast("请选择要删除的订单", toastArgs);
        }
    }
}
