/*
 * Pages GrouponBranchActivity's branch list and toggles its top button. onScrollStateChanged
 * stores the scroll state in currentPage. onScroll loads the next page only when four things hold:
 * that state is non-idle, the list end is visible, fewer branches than offset are held and no load
 * is running.
 */
package com.garrorix.quanzhou.activity;

import android.widget.AbsListView;

final class BranchListScrollListener implements AbsListView.OnScrollListener
{
    final GrouponBranchActivity  activity;

    BranchListScrollListener(GrouponBranchActivity groupbranchactivity)
    {
        this.activity = groupbranchactivity;
    }

    @Override
    public final void onScroll(AbsListView gridview, int x, int y, int z)
    {
        // Load the next page once the end of the list is reached and more branches remain
        if(activity.branchList.size() < activity.offset && (x + y) >= z && activity.currentPage != 0 && !activity.loading)
        {
            // Set before the task starts because onScroll fires many times per gesture. For
            // example, x=15, y=5, z=20 passes once and then waits for MerchantListTask to clear
            // the flag.
            activity.loading = true;
            activity.loadMoreBar.setVisibility(0);
            activity.loadMoreNull.setVisibility(8);
            GrouponBranchActivity grouponbranchactivity = activity;
            grouponbranchactivity.pageNumber = grouponbranchactivity.pageNumber + 20;
            (new MerchantListTask(activity, false)).execute(new Void[0]);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView gridview, int x)
    {
        activity.currentPage = x;
        // In the idle state (0) the button keeps whatever visibility it had.
        if(x != 0)
            if(gridview.getFirstVisiblePosition() == 0)
            {
                activity.topButton.setVisibility(8);
            } else
            {
                if(activity.topButton.getVisibility() == 8)
                {
                    activity.topButton.setVisibility(0);
                    return;
                }
            }
    }
}
