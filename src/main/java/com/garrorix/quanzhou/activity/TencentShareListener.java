/*
 * Callback from the Tencent Weibo SDK for the post that ShareMessageHandler makes on message 4692.
 * A null result is ignored. If the result's a() is true, a failure toast is shown. Otherwise, if
 * c() is true, ShareSubmitTask starts; if not, the failure toast is shown.
 */
package com.garrorix.quanzhou.activity;

import com.garrorix.quanzhou.core.AppManager;

final class TencentShareListener implements com.tencent.weibo.sdk.android.c.a
{

	TencentShareListener(final MerchantShareActivity activity)
	{
		this.activity = activity;
	}

	final MerchantShareActivity activity;

	@Override
	public final void a(Object o)
	{
		if (o == null)
			return;
		com.tencent.weibo.sdk.android.b.e resp = (com.tencent.weibo.sdk.android.b.e) o;
		if (resp.a())
		{
			AppManager appManager = AppManager.INSTANCE;
			AppManager.showToast("腾讯微博分享失败", new Object[0]);
			return;
		}
		else if (resp.c())
		{
			new ShareSubmitTask(activity, (byte) 0).execute(new Void[0]);
		}
		else
		{
			AppManager appManager = AppManager.INSTANCE;
			AppManager.showToast("腾讯微博分享失败", new Object[0]);
		}
	}
}
