/*
 * Drives a progress bar from WebView load progress. Below 100 it shows the bar if it is gone and
 * sets the value. At 100 it fills the bar, starts the given animation and hides the bar.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class Web2ChromeClient extends WebChromeClient
{
    final Web2Activity activity;

    Web2ChromeClient(final Web2Activity paramActivityWeb2, final ProgressBar paramProgressBar, final Animation paramAnimation)
    {
        this.activity = paramActivityWeb2;
        this.progressBar = paramProgressBar;
        this.animation = paramAnimation;
    }
    
    private final Animation animation;

    private final ProgressBar progressBar;
    
    @Override
    public final void onProgressChanged(final WebView paramWebView, final int paramInt)
    {
        if (paramInt < 100)
        {
            // Only GONE is checked, so a bar that is INVISIBLE stays hidden while its progress
            // still updates.
            if (this.progressBar.getVisibility() == View.GONE)
            {
              this.progressBar.setVisibility(View.VISIBLE);
            }
            this.progressBar.setProgress(paramInt);
            return;
        }
        // For example, progress 40 makes a gone bar visible at 40, and a later 100 sets it full
        // and then GONE.
        this.progressBar.setProgress(100);
        this.progressBar.startAnimation(this.animation);
        this.progressBar.setVisibility(View.GONE);
    }


}
