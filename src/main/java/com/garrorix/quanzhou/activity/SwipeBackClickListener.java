package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * Click event listener for closing the slide menu on clicking.
 * 
 */
final class SwipeBackClickListener implements View.OnClickListener {

	final MyAttentionActivity activity;

	SwipeBackClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Any click on this view closes the slide menu.
		activity.closeSlideMenu();
	}
}
