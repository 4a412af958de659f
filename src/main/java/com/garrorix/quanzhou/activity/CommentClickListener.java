/*
 * Opens screen 31 for the current merchant. When userID is 0 it opens screen 22 instead, first
 * setting LOGIN_GO_ACTIVITY to 31 so that flow can continue to screen 31. Both bundles carry
 * merID, and the title view's current text as merName.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class CommentClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    private CommentClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }
    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    CommentClickListener(MerchantDetailActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
		Bundle bundle;
		if (AppManager.INSTANCE.getUser().userID == 0) {
			AppManager.LOGIN_GO_ACTIVITY = 31;
			bundle = new Bundle();
			bundle.putInt("merID", this.activity.merId);
			bundle.putString("merName", this.activity.titleView.getText().toString());
			AppManager.INSTANCE.startActivityByIndex(22, bundle);
		} else {
			bundle = new Bundle();
			bundle.putInt("merID", this.activity.merId);
			bundle.putString("merName", this.activity.titleView.getText().toString());
			// startMerDetailPC is set, to false, only on the logged-in path; the bundle sent to
			// screen 22 does not carry it.
			bundle.putBoolean("startMerDetailPC", false);
			AppManager.INSTANCE.startActivityByIndex(31, bundle);
		}
	}
}
