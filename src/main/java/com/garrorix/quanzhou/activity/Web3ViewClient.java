/*
 * Loads every URL the WebView is asked to navigate to in that same view and returns true, so links
 * stay inside it.
 */
package com.garrorix.quanzhou.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Web3ViewClient extends WebViewClient
{
    final Web3Activity activity;

    Web3ViewClient(final Web3Activity paramActivityWeb3)
    {
        this.activity = paramActivityWeb3;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView paramWebView, final String paramString)
    {
        paramWebView.loadUrl(paramString);
        return true;

    }
}
