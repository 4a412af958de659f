/*
 * Handles a tap on a merchant action: user ID 0 opens screen index 22 with no extras, and any
 * other ID starts a FavoriteTask2 given the activity as both arguments.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantActionClickListener implements
		android.view.View.OnClickListener {

	MerchantActionClickListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (AppManager.INSTANCE.getUser().userID == 0) {
			AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
		} else {
			FavoriteTask2 favoriteTask = new FavoriteTask2(activity, activity);
			favoriteTask.execute(new Void[] { null });
		}
	}

	final MerchantDetailPCActivity activity;
}
