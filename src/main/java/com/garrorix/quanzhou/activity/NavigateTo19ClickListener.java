/*
 * Each time the bound view is clicked, starts the activity at AppManager index 19 with a null
 * bundle, so the target receives no extras.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener that opens page 19.
 * 
 */
final class NavigateTo19ClickListener implements View.OnClickListener {

	final MoreSetActivity activity;

	NavigateTo19ClickListener(MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppManager.INSTANCE.startActivityByIndex(19, (Bundle) null);
	}
}
