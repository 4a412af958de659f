/*
 * Handles a More click. A user with userID 0 goes to activity 22. Otherwise, if activity 26 is
 * current, message 1905 goes to its handler; if not, activity 26 opens with the user logo under
 * MORE_ICO_BITMAP and the secondary activities are finished.
 */
package com.garrorix.quanzhou.core;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.activity.ExActivity;

final class MoreClickListener implements View.OnClickListener {

	final AppManager owner;
	
	MoreClickListener(AppManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.iUser.userID == 0) {
			owner.startActivityByIndex(22, (Bundle) null);
		} else {
			if (owner.iCurrActiIdx == 26) {
				((ExActivity) owner.getCurrentActivity()).handler.sendEmptyMessage(1905);
			} else {
				/** 更多 */
				Bundle _params = new Bundle();
				_params.putParcelable("MORE_ICO_BITMAP", AppManager.iUserLogo);
				owner.startActivityByIndex(26, _params);
				owner.finishSecondaryActivities();
			}
		}
	}

}
