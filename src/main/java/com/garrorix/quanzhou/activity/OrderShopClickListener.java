/*
 * Opens the screen at index 56 if AppManager.isMenu is 1. Otherwise it shows a short toast with
 * the user's city name followed by a note that there are no merchants.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garrorix.quanzhou.CrashApplication;
import com.garrorix.quanzhou.core.AppManager;

final class OrderShopClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    
    OrderShopClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        if(AppManager.isMenu == 1) {
            AppManager.INSTANCE.startActivityByIndex(56, (Bundle) null);
        } else {
            Toast toast = Toast.makeText(CrashApplication.getInstance().getApplicationContext(), AppManager.INSTANCE.getUser().cityName + "暂无商家", 0);
            // Gravity 17 is CENTER, so the toast appears in the middle of the screen.
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }
}
