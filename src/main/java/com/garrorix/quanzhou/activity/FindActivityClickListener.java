/*
 * On click, opens the screen that AppManager maps to index 10, passing a Bundle with showTitleBar
 * set to false.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class FindActivityClickListener implements View.OnClickListener {
	final FindActivity activity;
	
	FindActivityClickListener(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("showTitleBar", false);
		AppManager.INSTANCE.startActivityByIndex(10, bundle);
	}

}
