/*
 * Forwards every click to GrouponActivity.toggleShowMode for the activity given at construction.
 * The clicked view is ignored.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Switches the deals between list and gallery mode.
 */
final class GrouponShowModeClickListener implements OnClickListener {

	final GrouponActivity activity;

	GrouponShowModeClickListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(View v) {
		GrouponActivity.toggleShowMode(activity);
	}
}
