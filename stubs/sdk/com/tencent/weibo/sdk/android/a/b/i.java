// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them):
// reads back and clears the token saved on this device.
package com.tencent.weibo.sdk.android.a.b;

import android.content.Context;

public class i {
	/** Nothing to set up here. */
	public static void a() {
	}

	public static com.tencent.weibo.sdk.android.b.a a(Context context) {
		return new com.tencent.weibo.sdk.android.b.a(j.a(context, "ACCESS_TOKEN"), j.b(context, "EXPIRES_IN"),
				j.a(context, "OPEN_ID"), j.a(context, "NICK"), j.a(context, "AUTHORIZETIME"));
	}

	public static void b(Context context) {
		j.prefs(context).edit().clear().commit();
	}
}
