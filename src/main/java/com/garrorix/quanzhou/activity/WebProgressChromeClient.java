/*
 * Mirrors WebView load progress onto a ProgressBar. The bar is shown while progress is below 100.
 * At 100 it is filled, runs the given animation and is hidden.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class WebProgressChromeClient extends WebChromeClient {

	final private Animation animation;
	final private ProgressBar progressBar;
	final WebActivity activity;
	
	WebProgressChromeClient(final WebActivity activity, final ProgressBar progressBar,
			final Animation animation) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.animation = animation;
	}

	@Override
	public final void onProgressChanged(final WebView webview, final int progress) {
		if (progress < 100) {
			// Only re-shows the bar if it was hidden, so a new page load after a finished one
			// brings it back.
			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(progress);
		} else {
			progressBar.setProgress(100);
			progressBar.startAnimation(animation);
			progressBar.setVisibility(View.GONE);
		}
	}
}
