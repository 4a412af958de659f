/*
 * Click listener with an empty onClick, so attaching it takes clicks without any action.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GrouponNoOpClickListener implements OnClickListener {

	final GrouponActivity activity;

	GrouponNoOpClickListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(View v) {
	}
}
