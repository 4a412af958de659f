/*
 * Handles a click for page index 9 with no login check: when index 9 is current it sends message
 * 1905 to the ExActivity handler, otherwise it opens index 9 and then calls
 * finishSecondaryActivities.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.activity.ExActivity;

final class ActivityTab9Listener implements OnClickListener {
	
    final AppManager controller;
    
	ActivityTab9Listener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        // 当前位于9页面，刷新页面
        if(controller.iCurrActiIdx == 9) {
            ((ExActivity)controller.getCurrentActivity()).handler.sendEmptyMessage(1905);
        } else {
            // 不在当前9页面，进入该页面
            controller.startActivityByIndex(9, null);
            // 清除前面页面
            controller.finishSecondaryActivities();
        }
    }
    
}
