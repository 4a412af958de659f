/*
 * Scrolls resultList back to the top through LoadController and hides topButton.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.LoadController;

final class SearchResult2ClearListener implements View.OnClickListener {
	final SearchResult2Activity activity;

	SearchResult2ClearListener(SearchResult2Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		LoadController.scrollToTop(this.activity.resultList);
		this.activity.topButton.setVisibility(View.GONE);
	}
}
