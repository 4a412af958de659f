/*
 * Opens page index 47 with a Bundle holding the int isGroup set to 1, on every click and without a
 * login check.
 */
package com.garrorix.quanzhou.core;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

final class Tab47ClickListener implements OnClickListener {
	
    final AppManager controller;
    
	Tab47ClickListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("isGroup", 1);
        controller.startActivityByIndex(47, bundle);
    }
    
}
