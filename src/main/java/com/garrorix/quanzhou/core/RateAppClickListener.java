package com.garrorix.quanzhou.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

final class RateAppClickListener implements OnClickListener {

    private final Activity activity;
    final AppManager controller;
    
	RateAppClickListener(AppManager ctrl, Activity activity) {
		this.controller = ctrl;
		this.activity = activity;
	}
    
    @Override
    public void onClick(View v) {
    	// Uri.parse does not check the scheme; an unhandled one only shows up when startActivity
    	// throws.
    	Uri uri = Uri.parse("market://search?q=pname:com.garrorix.quanzhou");  
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store is installed; nothing to open.
        }
    }
    
}
