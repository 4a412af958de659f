/*
 * Starts the next page load without a dialog once the selected position reaches pageNo + 15 and
 * fewer deals are loaded than the server total. For example, with pageNo 20 it triggers at
 * position 35, moves pageNo to 40 and starts the load.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class GrouponPagingSelectListener implements
		OnItemSelectedListener {
	
	final GrouponActivity activity;
	
	GrouponPagingSelectListener(GrouponActivity host) {
		activity = host;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.pageNo + 15 <= position
				&& activity.dealList.size() < activity.pageOffset) {
			activity.pageNo += 20;
			new GrouponListLoadTask(activity,false).execute();
		}
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
