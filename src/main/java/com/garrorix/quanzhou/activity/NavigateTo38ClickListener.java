/*
 * Each time the bound view is clicked, starts the activity at AppManager index 38 with a null
 * bundle, so no extras are passed.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener that opens page 38.
 * 
 */
final class NavigateTo38ClickListener implements View.OnClickListener {

	final MoreActivity activity;

	NavigateTo38ClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppManager.INSTANCE.startActivityByIndex(38, (Bundle) null);
	}
}
