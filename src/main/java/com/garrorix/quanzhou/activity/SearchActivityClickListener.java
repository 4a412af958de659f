/*
 * On any click, opens screen index 10 through AppManager with a bundle that sets showTitleBar to
 * false. The clicked view is not read.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class SearchActivityClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchActivityClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("showTitleBar", false);
		AppManager.INSTANCE.startActivityByIndex(10, bundle);
	}
}
