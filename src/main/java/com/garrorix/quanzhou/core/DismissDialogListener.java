/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed; it calls
 * nothing on the AppManager it holds.
 */
package com.garrorix.quanzhou.core;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogListener implements OnClickListener {
	
    final AppManager controller;
    
	DismissDialogListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}
