package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginGuardClickListener implements OnClickListener {
	
    final AppManager controller;
    
	LoginGuardClickListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        // 未登录
        if (0 == controller.iUser.userID) {
            AppManager.showToast("您还未登录", new Object[0]);
            // The toast shows before index 22 opens. The return keeps showLogoutDialog from
            // running for logged-out users.
            controller.startActivityByIndex(22, null);
            return;
        }
        
        // 已登录
        controller.showLogoutDialog();
    }
}
