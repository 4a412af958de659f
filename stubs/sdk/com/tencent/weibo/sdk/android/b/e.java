// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them):
// a request's result: a() failed, c() succeeded, b() the answer's body.
package com.tencent.weibo.sdk.android.b;

public class e {
	private final boolean ok;
	private final Object body;

	public e(boolean ok, Object body) {
		this.ok = ok;
		this.body = body;
	}

	public boolean a() {
		return !ok;
	}

	public Object b() {
		return body;
	}

	public boolean c() {
		return ok;
	}
}
