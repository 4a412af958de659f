/*
 * Opens page index 4 for a logged-in user. With userID 0 it first stores 4 in the static
 * AppManager.LOGIN_GO_ACTIVITY and opens index 22 instead, and the return keeps index 4 from also
 * opening.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginThenTab4Listener implements OnClickListener {
	
    final AppManager controller;
    
	LoginThenTab4Listener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        // 未登录
        if (0 == controller.iUser.userID) {
            AppManager.LOGIN_GO_ACTIVITY = 4;
            controller.startActivityByIndex(22, null);
            return;
        }

        // 已登录
        controller.startActivityByIndex(4, null);
    }
    
}
