/*
 * Each instance keeps one sub-type id and title and, on click, passes both with the activity to
 * FindActivity.openMoreList.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * 搜索子类型项按钮监听
 *
 */
final class FindActivityItemClickListener implements View.OnClickListener {
	private final String itemTitle;
	private final int itemId;
	final FindActivity activity;
	
	FindActivityItemClickListener(FindActivity activity,int itemId, String itemTitle) {
		this.activity = activity;
		this.itemId = itemId;
		this.itemTitle = itemTitle;
	}

	@Override
	public final void onClick(View v) {
		FindActivity.openMoreList(activity, itemId, itemTitle);
	}
}
