/*
 * Handles a click for page index 21 only for a logged-in user, meaning iUser.userID is not 0; with
 * userID 0 it opens index 22 instead. If index 21 is already current, its ExActivity handler gets
 * message 1905; otherwise index 21 opens and finishSecondaryActivities runs after it.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.activity.ExActivity;

final class ActivityTab21Listener implements OnClickListener {
	
    final AppManager controller;
    
	ActivityTab21Listener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        // 已登录
        if (0 != controller.iUser.userID) {
            // 当前位于21页面，刷新页面
            if(controller.iCurrActiIdx == 21) {
                ((ExActivity)controller.getCurrentActivity()).handler.sendEmptyMessage(1905);
            } else {
                // 不在当前21页面，进入该页面
                controller.startActivityByIndex(21, null);
                // 清除前面页面
                controller.finishSecondaryActivities();
            }
        } else {
            // 未登录，转向登录页面
            controller.startActivityByIndex(22, null);
        }
    }
    
}
