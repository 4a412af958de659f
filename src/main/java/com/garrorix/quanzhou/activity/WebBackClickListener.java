/*
 * Acts as the WebActivity's back button: steps back in the WebView when it has history, and
 * otherwise, including when the view is null, finishes the activity.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener
{
    final WebActivity activity;

    WebBackClickListener(final WebActivity paramWebActivity)
    {
        this.activity = paramWebActivity;
    }
    
    @Override
    public final void onClick(final View paramView)
    {
        if ((this.activity.webView != null) && (this.activity.webView.canGoBack()))
        {
            this.activity.webView.goBack();
            return;
        }
        this.activity.finish();
    }

}
