/*
 * Each time the bound view is clicked, starts the activity at AppManager index 40 with a null
 * bundle, so the target receives no extras.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener that opens page 40.
 * 
 */
final class NavigateTo40ClickListener implements View.OnClickListener {

	final MyAttentionActivity activity;

	NavigateTo40ClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppManager.INSTANCE.startActivityByIndex(40, (Bundle) null);
	}
}
