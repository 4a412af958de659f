/*
 * Click handler for MyInfoActivity. Any click asks AppManager to start the screen registered under
 * index 28, with no extras.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ActivityIndexClickListener implements View.OnClickListener {
	final MyInfoActivity activity;

	ActivityIndexClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppManager.INSTANCE.startActivityByIndex(28, (Bundle) null);
	}
}
