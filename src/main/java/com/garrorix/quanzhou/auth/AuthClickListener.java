/*
 * Handles clicks on the auth button that initWeibo wires up, choosing the action from the view's
 * Integer tag and WeiboLoginHelper.loginMode. Tag -1 starts SSO authorization with
 * AuthCallbackListener, and tag 0 posts message 4897 to the activity's handler. Tag 1 asks to
 * confirm unbinding, or posts 4948, 4897 or 4946, depending on the mode.
 */
package com.garrorix.quanzhou.auth;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import com.weibo.sdk.android.sso.SsoHandler;

final class AuthClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Unboxing a missing tag throws NullPointerException; a tag other than -1, 0 or 1 does
		// nothing.
		if ((Integer) v.getTag() == -1) {
			WeiboLoginHelper.ssoHandler = new SsoHandler(WeiboLoginHelper.activity, WeiboLoginHelper.weibo);
			WeiboLoginHelper.ssoHandler.authorize(new AuthCallbackListener());
		} else if ((Integer) v.getTag() == 0) {
			Message msg = new Message();
			msg.what = 4897;
			WeiboLoginHelper.activity.handler.sendMessage(msg);
		} else if ((Integer) v.getTag() == 1) {

			// In bound mode the user must confirm before UnbindDialogListener posts 4946; outside
			// the three bind modes 4946 is posted without asking.
			if (WeiboLoginHelper.loginMode == WeiboLoginHelper.modeBound) {
				new AlertDialog.Builder(WeiboLoginHelper.activity).setTitle("温馨提示")
						.setMessage("您确定要解除与新浪微博的绑定吗？")
						.setPositiveButton("确定", new UnbindDialogListener())
						.setNegativeButton("取消", null).show();
			} else if (WeiboLoginHelper.loginMode == WeiboLoginHelper.modeBindNew) {
				Message msg = new Message();
				msg.what = 4948;
				WeiboLoginHelper.activity.handler.sendMessage(msg);
			} else if (WeiboLoginHelper.loginMode == WeiboLoginHelper.modeBindOther) {
				Message msg = new Message();
				msg.what = 4897;
				WeiboLoginHelper.activity.handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 4946;
				WeiboLoginHelper.activity.handler.sendMessage(msg);
			}
		}
	}
}
