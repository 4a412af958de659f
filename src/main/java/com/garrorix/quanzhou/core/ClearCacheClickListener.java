/*
 * Starts a new ClearCacheTask on each click; a click neither waits for nor cancels an earlier run.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearCacheClickListener implements OnClickListener {
	
    final AppManager controller;
    
	ClearCacheClickListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
	@Override
	public void onClick(View v) {
		new ClearCacheTask(controller, (byte) 0).execute();
	}
	
}
