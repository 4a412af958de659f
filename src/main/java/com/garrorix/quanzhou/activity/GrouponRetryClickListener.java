package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GrouponRetryClickListener implements OnClickListener {

	final GrouponActivity activity;

	GrouponRetryClickListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(View v) {
		// Retrying is left entirely to the activity's refresh.
		GrouponActivity.refresh(activity);
	}
}
