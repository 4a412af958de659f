/*
 * Applies UI updates to CommentActivity for messages posted to its handler: WeiboLoginHelper
 * results, the Sina share switch and the QQ share switch. Each share button keeps its on/off state
 * as an Integer tag, 1 for on and 0 for off, and every case sets the matching icon together with
 * the tag.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.core.AppManager;

final class CommentHandler extends Handler {
	final CommentActivity activity;

	CommentHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4949:
			// Dismisses the shared login progress dialog before reporting. An arg1 of 88 finishes
			// silently, 99 shows msg.obj and then finishes, and any other value only shows
			// msg.obj, so msg.obj must be non-null for those two.
			if ((WeiboLoginHelper.progressDialog != null) && (WeiboLoginHelper.progressDialog.isShowing()))
				WeiboLoginHelper.progressDialog.dismiss();

			if (msg.arg1 == 88) {
				this.activity.finish();
			} else if (msg.arg1 == 99) {
				AppManager.INSTANCE.showToast(msg.obj.toString());
				this.activity.finish();
			} else {
				AppManager.INSTANCE.showToast(msg.obj.toString());
			}
			break;
		case 4897:
			// toggle the Sina share switch
			if (((Integer) this.activity.sinaButton.getTag()).intValue() == 1) {
				this.activity.sinaButton.setTag(Integer.valueOf(0));
				this.activity.sinaIcon.setImageResource(R.drawable.xinlangwei);
			} else {
				this.activity.sinaButton.setTag(Integer.valueOf(1));
				this.activity.sinaIcon.setImageResource(R.drawable.xinlang);
			}

			break;
		// 4691 and 4692 set the QQ switch on and off outright rather than toggling it.
		case 4691:
			this.activity.qqIcon.setImageResource(R.drawable.qq);
			this.activity.qqButton.setTag(Integer.valueOf(1));
			break;
		case 4692:
			this.activity.qqIcon.setImageResource(R.drawable.qqwei);
			this.activity.qqButton.setTag(Integer.valueOf(0));
			break;
		case 4946:
			if ((WeiboLoginHelper.progressDialog != null) && (WeiboLoginHelper.progressDialog.isShowing()))
				WeiboLoginHelper.progressDialog.dismiss();

			// 4946 forces the Sina switch on after binding, whatever its previous tag.
			this.activity.sinaButton.setTag(Integer.valueOf(1));
			this.activity.sinaIcon.setImageResource(R.drawable.xinlang);
			AppManager.INSTANCE.showToast("新浪微博绑定成功");
			break;
		}
	}
}
