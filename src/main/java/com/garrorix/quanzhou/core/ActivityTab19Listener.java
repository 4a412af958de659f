/*
 * Handles a click for page index 19 with no login check. If index 19 is already current, message
 * 1905 goes to that ExActivity's handler; otherwise index 19 opens and finishSecondaryActivities
 * runs after it.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.activity.ExActivity;

final class ActivityTab19Listener implements OnClickListener {
	
    final AppManager controller;
    
	ActivityTab19Listener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        // 当前位于19页面，刷新页面
        if(controller.iCurrActiIdx == 19) {
            ((ExActivity)controller.getCurrentActivity()).handler.sendEmptyMessage(1905);
        } else {
            // 不在当前19页面，进入该页面
        	AppManager.INSTANCE.startActivityByIndex(19, null);
            // 清除前面页面
            controller.finishSecondaryActivities();
        }
    }
    
}
