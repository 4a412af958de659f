/*
 * Routes Weibo button clicks by the view's Integer tag. -1 starts authorization with APP_KEY and
 * APP_KEY_SEC from j.a(), and 0 sends 4691 on index 39 or 31. 1 confirms unbinding on index 38 or
 * sends 4692 elsewhere.
 */
package com.garrorix.quanzhou.auth;

import android.os.Message;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class WeiboClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// 未授权：发起授权
		if ((Integer) v.getTag() == -1) {
			// APP_KEY must be a decimal long, or Long.valueOf throws.
			WeiboShare.authorize(
					Long.valueOf(com.tencent.weibo.sdk.android.a.b.j
							.a().getProperty("APP_KEY")),
					com.tencent.weibo.sdk.android.a.b.j
							.a().getProperty("APP_KEY_SEC"));

		} else if ((Integer) v.getTag() == 0) {
			if (AppManager.INSTANCE.getCurrentActivityIndex() == 39 || AppManager.INSTANCE.getCurrentActivityIndex() == 31) {
				Message msg = new Message();
				msg.what = 4691;
				WeiboShare.activity.handler.sendMessage(msg);
			}
		// 已绑定
		} else if ((Integer) v.getTag() == 1) {
			if (AppManager.INSTANCE.getCurrentActivityIndex() == 38)
				WeiboShare.confirmUnbind();
			else {
				Message msg = new Message();
				msg.what = 4692;
				WeiboShare.activity.handler.sendMessage(msg);
			}
		}
	}
}
