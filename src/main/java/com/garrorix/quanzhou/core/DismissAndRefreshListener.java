/*
 * Dialog button handler that dismisses the dialog before calling controller.logout, so the dialog
 * is closed before any logout work runs, whichever button was pressed.
 */
package com.garrorix.quanzhou.core;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 关闭提示框
 * 
 */
final class DismissAndRefreshListener implements OnClickListener {
	
    final AppManager controller;
    
	DismissAndRefreshListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        controller.logout();
    }
    
}
