/*
 * Opens the merchant screen for a tapped row of GrouponBranchActivity's branch list, passing the
 * merchant id and the activity's position to AppManager's index-based launcher.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;

final class GrouponBranchItemClickListener implements
		OnItemClickListener {

	final GrouponBranchActivity activity;

	GrouponBranchItemClickListener(GrouponBranchActivity host) {
		activity = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Taps at or past branchList's size do nothing, so extra adapter rows never index past the
		// list's end.
		if (position >= activity.branchList.size()) {
			return;
		}
		Bundle args = new Bundle();
		args.putInt("merId",
				((Merchant) activity.branchList.get(position)).id);
		args.putInt("pos", activity.position);
		AppManager.INSTANCE.startActivityByIndex(
				11, args);
	}
}
