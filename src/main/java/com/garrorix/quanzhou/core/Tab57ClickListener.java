/*
 * Opens page index 57 unless it is already the current page, in which case the click is ignored;
 * no other activities are finished.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

final class Tab57ClickListener implements OnClickListener {
	
    final AppManager controller;

	Tab57ClickListener(AppManager ctrl) {
		this.controller = ctrl;
	}
	
    @Override
    public void onClick(View v) {
        // 当前不在57页面,切换至该页面
        if (controller.iCurrActiIdx != 57) {
            controller.startActivityByIndex(57, null);
        }
    }
    
}
