/*
 * Handles the reply to the request sent once Tencent Weibo authorization succeeds. It reads the
 * nick from the JSON body and passes it to j.a under NICK. It then starts WeiboSyncTask when
 * shareMode is 1 and WeiboPostTask otherwise. Both tasks get the strings read back by key OPEN_ID,
 * ACCESS_TOKEN and EXPIRES_IN, an empty element 3, and the nick.
 */
package com.garrorix.quanzhou.auth;

import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboAuthCallback implements com.tencent.weibo.sdk.android.c.a {
	final WeiboAuthListener2 owner;

	WeiboAuthCallback(WeiboAuthListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void a(Object obj) {
		com.tencent.weibo.sdk.android.b.e response = (com.tencent.weibo.sdk.android.b.e) obj;
		if (response != null && response.b() != null) {
			String nick = "";
			// A JSON error leaves nick empty, and the task still starts.
			try {
				JSONObject jsonObject = (JSONObject) response.b();
				nick = WeiboShare.getTencentNick(jsonObject);
				com.tencent.weibo.sdk.android.a.b.j.a(WeiboShare.activity,
						"NICK", nick);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (WeiboShare.shareMode == 1) {
				WeiboSyncTask weiboSyncTask = new WeiboSyncTask();
				weiboSyncTask.execute(new String[] { com.tencent.weibo.sdk.android.a.b.j
						.a(WeiboShare.activity, "OPEN_ID"),
						com.tencent.weibo.sdk.android.a.b.j.a(
								WeiboShare.activity, "ACCESS_TOKEN"),
						com.tencent.weibo.sdk.android.a.b.j.b(
								WeiboShare.activity, "EXPIRES_IN") + "", "",
						nick });
			} else {
				WeiboPostTask weiboPostTask = new WeiboPostTask();
				weiboPostTask.execute(new String[] { com.tencent.weibo.sdk.android.a.b.j
						.a(WeiboShare.activity, "OPEN_ID"),
						com.tencent.weibo.sdk.android.a.b.j.a(
								WeiboShare.activity, "ACCESS_TOKEN"),
						com.tencent.weibo.sdk.android.a.b.j.b(
								WeiboShare.activity, "EXPIRES_IN") + "", "",
						nick });
			}
		} else {
			// A missing reply or body shows a toast and closes the dialog opened by
			// WeiboAuthListener2.
			AppManager.showToast("获取用户信息失败", new Object[0]);
			if (WeiboShare.progressDialog != null
					&& WeiboShare.progressDialog.isShowing())
				WeiboShare.progressDialog.dismiss();
		}
	}
}
