/*
 * On confirming the unbind dialog, runs WeiboPostTask with the open id and token read by key,
 * expiry "0", and an empty element 3 and nick. Success sends message 4691.
 */
package com.garrorix.quanzhou.auth;

import android.content.DialogInterface;

final class WeiboUnbindListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		WeiboPostTask weiboPostTask = new WeiboPostTask();
		weiboPostTask
				.execute(new String[] {
						com.tencent.weibo.sdk.android.a.b.j
								.a(WeiboShare.activity, "OPEN_ID"),
						com.tencent.weibo.sdk.android.a.b.j
								.a(WeiboShare.activity,
										"ACCESS_TOKEN"), "0", "", "" });
	}
}
