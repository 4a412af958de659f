/*
 * Acts as the web screen's back button: goes back one page in the WebView when it has history, and
 * finishes the activity when the view is null or has no history.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class Web2BackClickListener implements View.OnClickListener
{
    final Web2Activity activity;

    Web2BackClickListener(final Web2Activity paramActivityWeb2)
    {
        this.activity = paramActivityWeb2;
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
