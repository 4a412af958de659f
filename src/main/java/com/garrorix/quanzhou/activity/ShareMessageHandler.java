/*
 * Dispatches MerchantShareActivity's share messages on the handler's thread. Codes 4673, 4946 and
 * 4691 set the comment button's tag to 1 and show a toast. Code 4690 sets the tag and starts
 * BindAccountTask. Code 4692 posts through the Tencent SDK with tencentListener as the callback.
 * Code 4948 calls shareToSinaWeibo. Code 4949 reports message.obj. Any other code is ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.core.AppManager;

final class ShareMessageHandler extends Handler
{
	final MerchantShareActivity activity;

	ShareMessageHandler(final MerchantShareActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(android.os.Message message)
	{
		AppManager appManager;
		switch (message.what)
		{
		default:
			break;

		case 4673:
			// Tag 1 is the value BindAccountTask checks before it calls RenrenShare.
			activity.commentButton.setTag(Integer.valueOf(1));
			appManager = AppManager.INSTANCE;
			AppManager.showToast("人人网绑定成功", new Object[0]);
			break;

		case 4946:
			// Dismisses WeiboLoginHelper's static dialog if it is still showing.
			if (WeiboLoginHelper.progressDialog != null && WeiboLoginHelper.progressDialog.isShowing())
			{
				WeiboLoginHelper.progressDialog.dismiss();
			}
			activity.commentButton.setTag(Integer.valueOf(1));
			appManager = AppManager.INSTANCE;
			AppManager.showToast("新浪微博绑定成功", new Object[0]);
			break;

		case 4690:
			activity.commentButton.setTag(Integer.valueOf(1));
			// The tag is set before the task starts so that the task's check sees 1.
			new BindAccountTask(activity, (byte) 0).execute(new Void[0]);
			break;

		case 4691:
			activity.commentButton.setTag(Integer.valueOf(1));
			appManager = AppManager.INSTANCE;
			AppManager.showToast("腾讯微博绑定成功", new Object[0]);
			break;

		case 4692:
			// Post the share text to Tencent Weibo with the stored access token
			com.tencent.weibo.sdk.android.b.a accessToken2 = new com.tencent.weibo.sdk.android.b.a(
					com.tencent.weibo.sdk.android.a.b.j.a(activity, "ACCESS_TOKEN"));
			com.tencent.weibo.sdk.android.a.h weibo2 = new com.tencent.weibo.sdk.android.a.h(accessToken2);
			// The text is weibo_tag formatted with the merchant name, followed by the comment
			// text. TencentShareListener receives the result and starts ShareSubmitTask on
			// success.
			weibo2.a(activity,
					(new StringBuilder(String.valueOf(
							AppManager.INSTANCE.getFormattedString(R.string.weibo_tag,
									new Object[] { activity.merchantName }))))
							.append(activity.commentText.getText().toString()).toString(),
					WeiboShare.format, 0.0D, 0.0D, activity.tencentListener);
			break;

		case 4948:
			activity.shareToSinaWeibo();
			break;

		case 4949:
			if (WeiboLoginHelper.progressDialog != null && WeiboLoginHelper.progressDialog.isShowing())
			{
				WeiboLoginHelper.progressDialog.dismiss();
			}
			// arg1 88 finishes without a toast, and 99 shows obj and then finishes. Any other
			// value, including the default 0 that WeiboRequestListener leaves, shows obj and keeps
			// the activity open.
			if (message.arg1 == 88)
			{
				activity.finish();
				break;
			}
			if (message.arg1 == 99)
			{
				appManager = AppManager.INSTANCE;
				AppManager.showToast(message.obj.toString(), new Object[0]);
				activity.finish();
				break;
			}
			else
			{
				appManager = AppManager.INSTANCE;
				// obj must be non-null, because toString is called on it.
				AppManager.showToast(message.obj.toString(), new Object[0]);
				break;
			}
		}
	}
}
