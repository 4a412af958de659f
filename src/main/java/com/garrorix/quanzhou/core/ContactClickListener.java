/*
 * Opens page index 69 with a Bundle whose web_url holds a contact page address built from the
 * user's handNo and cityID; for example, handNo 123 and cityID 5 give the query handNo=123&city=5.
 */
package com.garrorix.quanzhou.core;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

final class ContactClickListener implements OnClickListener {
	
    final AppManager controller;
    
	ContactClickListener(AppManager ctrl) {
		this.controller = ctrl;
	}
    
    @Override
    public void onClick(View v) {
        // open webview
        String share_url = "http://m.portal.example/contact.aspx?handNo=" + controller.iUser.handNo + "&city=" + controller.iUser.cityID;
        Bundle args = new Bundle();
        args.putString("web_url", share_url);
        controller.startActivityByIndex(69, args);
    }
    
}
