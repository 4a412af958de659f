/*
 * On any click, opens screen index 9 through AppManager with a null bundle. The view and the
 * activity reference are not read.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class SearchPromptButtonListener implements View.OnClickListener {
	final SearchPromptActivity activity;

	SearchPromptButtonListener(SearchPromptActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AppManager.INSTANCE.startActivityByIndex(9, (Bundle) null);
	}
}
