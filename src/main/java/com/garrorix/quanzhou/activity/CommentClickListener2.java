/*
 * Handles a click on the merchant detail screen by opening another screen with the merchant id and
 * the title text, choosing the screen by whether the current user id is 0. With id 0 it stores 31
 * in AppManager.LOGIN_GO_ACTIVITY and opens index 22. Otherwise it opens index 31 for a result
 * with request code 3, and sets startMerDetailPC to false only on this branch.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class CommentClickListener2 implements View.OnClickListener{

	final MerchantDetailPCActivity activity;
	
	CommentClickListener2(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (AppManager.INSTANCE.getUser().userID == 0) {
			AppManager.LOGIN_GO_ACTIVITY = 31;
			Bundle bundle = new Bundle();
			bundle.putInt("merID", activity.merId);
			bundle.putString("merName", activity.topTitle.getText().toString());
			AppManager.INSTANCE.startActivityByIndex(22,bundle);
			return;
		} 
        Bundle bundle = new Bundle();
		bundle.putInt("merID", activity.merId);
		bundle.putString("merName", activity.topTitle.getText().toString());
		bundle.putBoolean("startMerDetailPC", false);
		AppManager.INSTANCE.startActivityForResultByIndex(31,bundle,3);
	}
	
}
