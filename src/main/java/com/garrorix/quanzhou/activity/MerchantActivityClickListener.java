/*
 * Opens screen index 31 for the current merchant, passing merID and the title view's text as
 * merName.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantActivityClickListener implements
		android.view.View.OnClickListener {

	MerchantActivityClickListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("merID", activity.merId);
		bundle.putString("merName", activity.topTitle.getText().toString());

		// With user ID 0, LOGIN_GO_ACTIVITY is set to 31 before screen 22 is opened with the same
		// bundle, so the target index is kept in that shared static.
		if (AppManager.INSTANCE.getUser().userID == 0) {
			AppManager.LOGIN_GO_ACTIVITY = 31;
			AppManager.INSTANCE.startActivityByIndex(22, bundle);
		} else {
			AppManager.INSTANCE.startActivityByIndex(31, bundle);
		}
	}

	final MerchantDetailPCActivity activity;
}
