/*
 * Each time the bound view is clicked, starts the activity at AppManager index 21 with a null
 * bundle, so no extras are passed.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener that opens page 21.
 * 
 */
final class NavigateTo21ClickListener implements View.OnClickListener {

	final MoreActivity activity;

	NavigateTo21ClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppManager.INSTANCE.startActivityByIndex(21, (Bundle) null);
	}
}
