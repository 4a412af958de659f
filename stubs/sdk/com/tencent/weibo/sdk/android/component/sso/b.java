// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them):
// hears how a sign-in ended: a(c) with the token, a() or b() when it must go the web way.
package com.tencent.weibo.sdk.android.component.sso;

public interface b {
	void a();

	void b();

	void a(c token);
}
