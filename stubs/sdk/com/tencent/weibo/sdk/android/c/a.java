// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them):
// hears a request's result (a b.e).
package com.tencent.weibo.sdk.android.c;

public interface a {
	void a(Object result);
}
