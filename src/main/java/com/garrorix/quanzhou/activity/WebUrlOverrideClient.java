/*
 * Keeps every link navigation inside the same WebView: the URL is loaded there, and returning true
 * tells WebView that the host handled it.
 */
package com.garrorix.quanzhou.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebUrlOverrideClient extends WebViewClient {
	
	final WebActivity activity;
	WebUrlOverrideClient(final WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView webview, final String url) {
		webview.loadUrl(url);
		return true;
	}
}
