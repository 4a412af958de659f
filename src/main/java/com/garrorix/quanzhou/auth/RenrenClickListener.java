/*
 * Routes clicks on the Renren button by the view's Integer tag. -1 starts authorization with the
 * listener given at construction, and 0 sends message 4689 on screen index 39 or 31. 1 confirms
 * unbinding on index 38 or sends 4690 elsewhere.
 */
package com.garrorix.quanzhou.auth;

import android.os.Message;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class RenrenClickListener implements View.OnClickListener {
	private final com.renren.api.connect.android.view.k authListener;

	RenrenClickListener(com.renren.api.connect.android.view.k authListener) {
		this.authListener = authListener;
	}

	/**
	 * The tag must be a non-null Integer, since unboxing a null tag throws; tags other than -1, 0
	 * and 1 are ignored.
	 */
	@Override
	public void onClick(View v) {
		// 未授权：发起授权
		if ((Integer) v.getTag() == -1) {
			RenrenShare.renren.a(RenrenShare.activity, authListener);
		} else if ((Integer) v.getTag() == 0) {
			if (AppManager.INSTANCE.getCurrentActivityIndex() == 39 || AppManager.INSTANCE.getCurrentActivityIndex() == 31) {
				Message msg = new Message();
				msg.what = 4689;
				RenrenShare.activity.handler.sendMessage(msg);
			}
		// 已绑定
		} else if ((Integer) v.getTag() == 1) {

			if (AppManager.INSTANCE.getCurrentActivityIndex() == 38)
				RenrenShare.confirmUnbind();
			else {
				Message msg = new Message();
				msg.what = 4690;
				RenrenShare.activity.handler.sendMessage(msg);
			}
		}
	}

}
