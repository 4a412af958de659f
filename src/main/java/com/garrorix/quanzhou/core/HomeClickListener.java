/*
 * Handles a Home click. If activity index 1 is already current, it sends message 1905 to that
 * ExBottomActivity's handler. Otherwise it sets isGoHome, opens activity 1 and finishes the
 * secondary activities.
 */
package com.garrorix.quanzhou.core;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.activity.ExBottomActivity;

final class HomeClickListener implements View.OnClickListener {

	final AppManager owner;

	HomeClickListener(AppManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.iCurrActiIdx == 1) {
			((ExBottomActivity) owner.getCurrentActivity()).handler.sendEmptyMessage(1905);
		} else {
			AppManager.isGoHome = true; // 首页 
			owner.startActivityByIndex(1, (Bundle) null);
			owner.finishSecondaryActivities();
		}
	}

}
