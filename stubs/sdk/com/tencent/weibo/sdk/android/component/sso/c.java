// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them):
// a sign-in's token: a the token, b its lifetime in seconds, d the open id.
package com.tencent.weibo.sdk.android.component.sso;

public class c {
	public String a;
	public long b;
	public String d;

	public c(String a, long b, String d) {
		this.a = a;
		this.b = b;
		this.d = d;
	}
}
