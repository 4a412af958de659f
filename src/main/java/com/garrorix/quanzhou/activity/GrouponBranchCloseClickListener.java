/*
 * Clicking hides GrouponBranchActivity's back-to-top button and scrolls its branch list to the
 * first row through LoadController.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.core.LoadController;

final class GrouponBranchCloseClickListener implements OnClickListener {

	final GrouponBranchActivity activity;

	GrouponBranchCloseClickListener(final GrouponBranchActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(View v) {
		activity.topButton.setVisibility(View.GONE);
		LoadController.scrollToTop(activity.branchListView);
	}
}
