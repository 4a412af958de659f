/*
 * Opens page index 1 unless it is already current, when the click does nothing; it neither sends a
 * refresh message nor finishes other activities.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

final class HomeTabClickListener implements OnClickListener {
	
    final AppManager controller;

    HomeTabClickListener(AppManager ctrl) {
	this.controller = ctrl;
    }
	
    @Override
    public void onClick(View v) {
        // 当前不在首页tab,切换至首页
        if (controller.iCurrActiIdx != 1) {
            controller.startActivityByIndex(1, null);
        }
    }
    
}
