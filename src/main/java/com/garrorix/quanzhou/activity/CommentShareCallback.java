/*
 * Reports the result of a Tencent Weibo share from CommentActivity as a toast, and ignores a null
 * response.
 */
package com.garrorix.quanzhou.activity;

import com.garrorix.quanzhou.core.AppManager;

final class CommentShareCallback implements com.tencent.weibo.sdk.android.c.a {
	final CommentActivity activity;

	CommentShareCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object response) {
		if (response == null)
			return;

		com.tencent.weibo.sdk.android.b.e resp = (com.tencent.weibo.sdk.android.b.e) response;
		// The success toast appears only when a() is false and c() is true; every other non-null
		// response shows the failure toast.
		if (resp.a())
			AppManager.INSTANCE.showToast("腾讯微博分享失败");
		else if (resp.c()) {
			AppManager.INSTANCE.showToast("腾讯微博分享成功");
		} else
			AppManager.INSTANCE.showToast("腾讯微博分享失败");
	}
}
