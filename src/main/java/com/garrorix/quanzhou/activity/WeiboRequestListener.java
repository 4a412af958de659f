/*
 * Callback for MerchantShareActivity's Sina Weibo request. On completion it stores the trimmed
 * comment text followed by WeiboLoginHelper.userId in the static shareContent, then starts
 * ShareSubmitTask. On a Weibo error or an IO error it dismisses the progress dialog and sends
 * message 4949 with failure text to the activity's handler.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import com.garrorix.quanzhou.auth.WeiboLoginHelper;

import java.io.IOException;

final class WeiboRequestListener implements RequestListener
{
	private WeiboRequestListener(final MerchantShareActivity activity)
	{
		this.activity = activity;
	}

	WeiboRequestListener(final MerchantShareActivity activity, byte dummy)
	{
		this(activity);
	}

	final MerchantShareActivity activity;

	@Override
	public final void onComplete(String response)
	{
		MerchantShareActivity.shareContent = (new StringBuilder(String.valueOf(activity.commentText.getText().toString()
				.trim()))).append(WeiboLoginHelper.userId).toString();
		new ShareSubmitTask(activity, (byte) 0).execute(new Void[0]);
	}

	@Override
	public final void onError(WeiboException e)
	{
		// The dialog is dismissed here because ShareSubmitTask, which would otherwise dismiss it,
		// does not start on this path.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		Message msg = new Message();
		// arg1 is left at 0; ShareMessageHandler's 4949 case then shows obj and keeps the activity
		// open.
		msg.what = 4949;
		msg.obj = "新浪微博分享失败";
		activity.handler.sendMessage(msg);
	}

	@Override
	public final void onIOException(IOException e)
	{
		// The IO failure path does the same as onError: it dismisses the dialog and sends the same
		// message.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		Message msg = new Message();
		msg.what = 4949;
		msg.obj = "新浪微博分享失败";
		activity.handler.sendMessage(msg);
	}
}
