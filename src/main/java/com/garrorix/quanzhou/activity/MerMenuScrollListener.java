/*
 * Drives paging and the back-to-top button for the merchant result list, using the scroll state it
 * records.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AbsListView;

final class MerMenuScrollListener
implements AbsListView.OnScrollListener
{
	final MerMenuActivity activity;

	MerMenuScrollListener(MerMenuActivity paramMerMenuActivity)
	{
		this.activity = paramMerMenuActivity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
	{
		// Nothing more is loaded once the row count reaches the total in pageOffset.
		if (this.activity.resultItems.size() >= this.activity.pageOffset)
			return;

		// The next batch loads when the last visible row reaches the end (first + visible >= total
		// items), the scroll state is not 0, and no load is pending. hasMore is set here and
		// cleared by the task.
		if (((paramInt1 + paramInt2 >= paramInt3 ? 1 : 0) != 0) && (this.activity.pageCount != 0) && (!this.activity.hasMore))
		{
			this.activity.hasMore = true;
			this.activity.loadMoreBar.setVisibility(View.VISIBLE);
			this.activity.loadMoreNull.setVisibility(View.GONE);
			MerMenuActivity localMerMenuActivity = this.activity;
			// pageNo advances by 20 per batch, for example from 20 to 40.
			localMerMenuActivity.pageNo = (20 + localMerMenuActivity.pageNo);
			new MerMenuLoadMerchantsTask(this.activity, false).execute(new Void[0]);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
	{
		// pageCount holds the scroll state for onScroll. While scrolling, the top button hides at
		// the first row and appears elsewhere.
		this.activity.pageCount = paramInt;
		if (paramInt != 0)
		{
			if (paramAbsListView.getFirstVisiblePosition() == 0)
			{
				this.activity.topButton.setVisibility(View.GONE);
				return;
			}
			if (this.activity.topButton.getVisibility() == View.GONE)
			{
				this.activity.topButton.setVisibility(View.VISIBLE);
				return;
			}
		}
	}
}
