/*
 * Starts a BeikeFetchTask on click only while AppManager.isGetBK is true; because a successful
 * fetch clears the flag, repeat clicks are ignored until UserInfoTask sets it again.
 */
package com.garrorix.quanzhou.core;

import android.view.View;
import android.view.View.OnClickListener;

final class BeikeFetchClickListener implements OnClickListener {
	
    final AppManager controller;
    
	BeikeFetchClickListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        if (AppManager.isGetBK) { // 有贝壳可以领取
            // 领取贝壳
            new BeikeFetchTask(controller, (byte) 0).execute();
        }
    }
    
}
