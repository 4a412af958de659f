/*
 * Dialog button handler that calls controller.exitApp whichever button index it receives, without
 * dismissing the dialog itself.
 */
package com.garrorix.quanzhou.core;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DialogOkListener implements OnClickListener {
	
    final AppManager controller;
    
	DialogOkListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.exitApp();
    }
    
}
