/*
 * Click handler that finishes the WebActivity it was built with, closing that screen.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class WebActivityCloseListener implements View.OnClickListener {
	final WebActivity activity;

	WebActivityCloseListener(final WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
