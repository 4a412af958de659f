/*
 * Runs UI updates for the share-settings screen on the main thread, keyed by message what. 1905
 * closes the slide panel; 4949 ends a Weibo login attempt; 4946, 4673 and 4691 each toggle one
 * binding row between bound and unbound. Each row keeps its state as an Integer tag, -1 meaning
 * unbound and 1 bound, so the tag must be set before these messages arrive.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.RenrenShare;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.core.AppManager;

final class ShareListHandler extends Handler {
	final ShareListActivity activity;

	ShareListHandler(ShareListActivity shareListActivity) {
		this.activity = shareListActivity;
	}

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 1905:
			activity.closePanel();
			return;
		default:
			return;

		case 4949:
			// arg1 88 marks success and closes the screen; any other value shows obj's text as a
			// toast, so obj must be non-null then. The shared progress dialog is dismissed in both
			// branches.
			if (paramMessage.arg1 == 88) {
				if ((WeiboLoginHelper.progressDialog != null)
						&& (WeiboLoginHelper.progressDialog.isShowing())) {
					WeiboLoginHelper.progressDialog.dismiss();
				}
				activity.finish();
			} else {
				if ((WeiboLoginHelper.progressDialog != null)
						&& (WeiboLoginHelper.progressDialog.isShowing())) {
					WeiboLoginHelper.progressDialog.dismiss();
				}
				AppManager.showToast(paramMessage.obj.toString(), new Object[0]);
			}

			return;
		case 4946:
			// Going from -1 to 1 marks the Sina row bound, hides its icon and gives the label a
			// background; the reverse clears the stored Weibo session.
			if (-1 == ((Integer) activity.sinaRow.getTag()).intValue()) {
				if (WeiboLoginHelper.progressDialog != null
						&& WeiboLoginHelper.progressDialog.isShowing()) {
					WeiboLoginHelper.progressDialog.dismiss();
				}
				activity.sinaRow.setTag(Integer.valueOf(1));
				activity.sinaText.setText("已绑定");
				activity.sinaText
						.setBackgroundResource(R.drawable.shape_sharelist);
				activity.sinaIcon
						.setVisibility(View.INVISIBLE);
			} else {
				activity.sinaRow.setTag(Integer.valueOf(-1));
				activity.sinaText.setText("未绑定");
				activity.sinaText.setBackgroundDrawable(null);
				activity.sinaIcon.setVisibility(
						View.VISIBLE);
				WeiboLoginHelper.clearWeiboSession(activity);
			}
			return;
			
		case 4673:
			// Same toggle for the third row, clearing the Renren session on unbind.
			if (-1 == ((Integer) activity.thirdRow.getTag()).intValue()) {
				activity.thirdRow.setTag(Integer.valueOf(1));
				activity.thirdText.setText("已绑定");
				activity.thirdText
						.setBackgroundResource(R.drawable.shape_sharelist);
				activity.thirdIcon
						.setVisibility(View.INVISIBLE);
			} else {
				activity.thirdRow.setTag(Integer.valueOf(-1));
				activity.thirdText.setText("未绑定");
				activity.thirdText
						.setBackgroundDrawable(null);
				activity.thirdIcon
						.setVisibility(View.VISIBLE);
				RenrenShare.renren.clearSession(activity);
			}
			return;
		case 4691:
			// Same toggle for the QQ row; unbinding calls WeiboShare.clearSession.
			if (-1 == ((Integer) activity.qqRow.getTag()).intValue()) {
				activity.qqRow
						.setTag(Integer.valueOf(1));
				activity.qqText.setText("已绑定");
				activity.qqText
						.setBackgroundResource(R.drawable.shape_sharelist);
				activity.qqIcon
						.setVisibility(View.INVISIBLE);
			} else {
				activity.qqRow
						.setTag(Integer.valueOf(-1));
				activity.qqText.setText("未绑定");
				activity.qqText
						.setBackgroundDrawable(null);
				activity.qqIcon
						.setVisibility(View.VISIBLE);
				WeiboShare.clearSession(activity);
			}
			break;
		}
	}
}
