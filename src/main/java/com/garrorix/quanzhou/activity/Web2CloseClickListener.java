/*
 * Finishes the web activity on click without walking back through the WebView's history, unlike
 * Web2BackClickListener.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class Web2CloseClickListener implements View.OnClickListener
{
    final Web2Activity activity;

    Web2CloseClickListener(final Web2Activity paramActivityWeb2)
    {
        this.activity = paramActivityWeb2;
    }
    
    @Override
    public final void onClick(final View paramView)
    {
        this.activity.finish();
    }


}
