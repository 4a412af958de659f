/*
 * Cart button handler: with an empty selectedDishes it shows a toast saying no dish has been added
 * yet, otherwise it calls showClearDialog.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class CartClickListener implements View.OnClickListener {
    final MenuWaterActivity activity;

    CartClickListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MenuWaterActivity.selectedDishes.size() == 0) {
            AppManager.INSTANCE.showToast("还未添加菜品");
        } else {
            MenuWaterActivity.showClearDialog(activity);
        }
    }
}
