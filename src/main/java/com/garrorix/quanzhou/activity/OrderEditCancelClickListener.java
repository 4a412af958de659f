/*
 * Leaves order edit mode without deleting anything. It restores the button text, toggles the
 * adapter back, hides the button bar, clears loaded and every selected ID, and passes false to
 * setAllTodel.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class OrderEditCancelClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    
    OrderEditCancelClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        this.activity.editButton.setText("编辑");
        this.activity.orderAdapter.toggleEditMode();
        this.activity.buttonLayout.setVisibility(8);
        this.activity.loaded = false;
        this.activity.selectedIds.clear();
        MyOrderActivity.setAllTodel(this.activity, false);
    }
}
