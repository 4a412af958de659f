package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * Click event listener for scrolling the view back to top and hiding the top
 * button.
 * 
 */
final class ScrollToTopClickListener2 implements View.OnClickListener {

	final BrandDiscountActivity activity;

	ScrollToTopClickListener2(BrandDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The button is hidden right away, and nothing in this listener shows it again.
		activity.scrollView.fullScroll(View.FOCUS_UP);
		activity.topButton.setVisibility(View.GONE);
	}
}
