/*
 * Each time the bound view is clicked, starts the activity at AppManager index 25 with a null
 * bundle, so no extras are passed.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener that opens page 25.
 * 
 */
final class NavigateTo25ClickListener implements View.OnClickListener {

	final MoreActivity activity;

	NavigateTo25ClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppManager.INSTANCE.startActivityByIndex(25, (Bundle) null);
	}
}
