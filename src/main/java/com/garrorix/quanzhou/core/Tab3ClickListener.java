/*
 * Opens page index 3 on every click, with no login check, no current-page test and no finishing of
 * other activities.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

final class Tab3ClickListener implements OnClickListener {
	
    final AppManager controller;
    
	Tab3ClickListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        controller.startActivityByIndex(3, null);
    }
    
}
