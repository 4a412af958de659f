/*
 * Clicking scrolls GrouponActivity's nearby list back to the first row through LoadController and
 * then hides the back-to-top button.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.core.LoadController;

final class GrouponHideClickListener implements OnClickListener {

	final GrouponActivity activity;

	GrouponHideClickListener(final GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(View v) {
		LoadController.scrollToTop(activity.nearbyList);
		activity.topButton.setVisibility(View.GONE);
	}
}
