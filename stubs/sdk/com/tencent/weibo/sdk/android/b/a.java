// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them): a
// token that holds what it is given: a() token, b() lifetime in seconds, c() open id, d() nick,
// e() 1 when it holds a token, f() the authorize time in seconds.
package com.tencent.weibo.sdk.android.b;

public class a {
	private final String token;
	private final long expiresIn;
	private final String openId;
	private final String nick;
	private final String authorizeTime;

	public a(String token) {
		this(token, 0, "", "", "");
	}

	public a(String token, long expiresIn, String openId, String nick, String authorizeTime) {
		this.token = token;
		this.expiresIn = expiresIn;
		this.openId = openId;
		this.nick = nick;
		this.authorizeTime = authorizeTime;
	}

	public String a() {
		return token;
	}

	public long b() {
		return expiresIn;
	}

	public String c() {
		return openId;
	}

	public String d() {
		return nick;
	}

	public int e() {
		return token.length() > 0 ? 1 : 0;
	}

	public String f() {
		return authorizeTime;
	}
}
