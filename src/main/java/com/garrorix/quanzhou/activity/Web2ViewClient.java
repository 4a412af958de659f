/*
 * Keeps link navigation inside the WebView by loading each requested URL in that same view and
 * returning true. Page-finished events are received and ignored.
 */
package com.garrorix.quanzhou.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Web2ViewClient extends WebViewClient
{
    final Web2Activity activity;

    Web2ViewClient(final Web2Activity paramActivityWeb2)
    {
        this.activity = paramActivityWeb2;
    }
    
    @Override
    public final void onPageFinished(final WebView paramWebView, final String paramString) {}

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView paramWebView, final String paramString)
    {
        paramWebView.loadUrl(paramString);
        return true;
    }
}
