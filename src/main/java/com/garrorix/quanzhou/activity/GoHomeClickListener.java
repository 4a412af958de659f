/*
 * Sets AppManager's goFrist and isGoHome flags, starts the activity at index 1 with no extras,
 * then finishes the attention activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener for entering home page.
 * 
 */

final class GoHomeClickListener implements View.OnClickListener {

	final MyAttentionActivity activity;

	GoHomeClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppManager.goFrist = true;
		AppManager.isGoHome = true;
		AppManager.INSTANCE.startActivityByIndex(1, (Bundle) null);		
		activity.finish();
			
	}
}
