// Stand-in for the Sina weibo SDK (not served by any registry): a token that holds what it is
// given; the expiry is its lifetime in seconds, as the sign-in gave it.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;
	private String refreshToken = "";

	public Oauth2AccessToken() {
	}

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		this.expiresTime = Long.parseLong(expiresIn);
	}

	public boolean isSessionValid() {
		return token.length() > 0 && expiresTime > 0;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
