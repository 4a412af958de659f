/*
 * Scrolls the activity's scrollView to its top and hides the top button.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {

	ScrollToTopClickListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 33 is View.FOCUS_UP, which makes fullScroll go to the top.
		activity.scrollView.fullScroll(33);
		activity.topButton.setVisibility(View.GONE);
	}

	final MerchantDetailPCActivity activity;
}
