/*
 * Drives paging for AttUnionActivity's list. onScroll stores the last visible row index in the
 * activity, and onScrollStateChanged reads it back to decide whether to start an AttUnionLoadTask.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.widget.AbsListView;

final class AttUnionScrollListener implements AbsListView.OnScrollListener {
	
	final AttUnionActivity activity;
	
	private AttUnionLoadTask loadTask;
	
	AttUnionScrollListener(AttUnionActivity attUnionActivity) {
		this.activity = attUnionActivity;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totlaItemCount)
	{
		// Example: with first row 10 and 8 visible rows, lastPosition becomes 17.
		this.activity.lastPosition = ((firstVisiblePosition + visibleItemCount) - 1);
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
		// A load starts only when scrolling is idle (0), lastPosition equals items.size(),
		// pageCount is above items.size(), and no earlier task is pending or running, so repeated
		// idle events start just one load.
		if ((scrollState == 0)
				&& (this.activity.lastPosition == (this.activity.items.size())) 
				&& (this.activity.pageCount > (this.activity.items.size()))
				&& (this.loadTask == null || this.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
			this.loadTask = new AttUnionLoadTask(this.activity);
			this.loadTask.execute(new Void[0]);
		}
	}
}
