package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.LoadController;

/**
 * Click event listener for scrolling the list back to top and hiding the top
 * button.
 * 
 */
final class ClearAttentionCacheClickListener implements View.OnClickListener {

	final MyAttentionActivity activity;

	ClearAttentionCacheClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// AttentionScrollListener shows the button again once scrolling leaves the first row.
		LoadController.scrollToTop(activity.listView);
		activity.topButton.setVisibility(View.GONE);
	}
}
