/*
 * Each time the bound view is clicked, starts the activity at AppManager index 9 with a null
 * bundle, so the target receives no extras.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener that opens page 9.
 * 
 */
final class NavigateTo9ClickListener implements View.OnClickListener {

	final MoreSetActivity activity;

	NavigateTo9ClickListener(MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppManager.INSTANCE.startActivityByIndex(9, (Bundle) null);
	}
}
