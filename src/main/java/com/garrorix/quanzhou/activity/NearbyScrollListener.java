/*
 * Auto-loads the next page of NearbyActivity's merchants when the end of the list comes into view,
 * and shows or hides the back-to-top button. index holds the last scroll state, loading and
 * loadingMore gate new loads, and totalCount caps paging.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AbsListView;

final class NearbyScrollListener implements AbsListView.OnScrollListener {
    final NearbyActivity activity;

    NearbyScrollListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.merchantList.size() < activity.totalCount) {
            boolean scrollEnd = firstVisibleItem + visibleItemCount >= totalItemCount;
            // A non-zero index means scrolling is under way; e.g. 15 first visible + 5 visible >=
            // 20 total counts as reaching the end.
            if (scrollEnd && activity.index != 0) {
                if (!activity.loading && !activity.loadingMore) {
                    // 如果已经拉到最底部啦,就开始自动加载更多
                    NearbyActivity.markLoading(activity);
                    activity.loadMoreFooter.setVisibility(View.VISIBLE);
                    activity.loadMoreBar.setVisibility(View.VISIBLE);
                    activity.loadMoreNull.setVisibility(View.GONE);
                    // pageNo is an item offset, advanced by one 20-item page before the task
                    // reads it.
                    activity.pageNo += 20;
                    new LoadNearbyTask(activity, false).execute(new Void[0]);
                }
            }

            // Scrolling away from the end clears loadingMore, which a failed or cancelled
            // LoadNearbyTask sets so that it does not retry while the end stays visible.
            if (!scrollEnd) {
                activity.loadingMore = false;
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.index = scrollState;
        // The button shows once the first visible row is past 0 and hides at the top; changes to
        // idle leave it as it is.
        if (scrollState != SCROLL_STATE_IDLE) {
            // 滚动时根据首项位置显示或隐藏回到顶部按钮
            int position = view.getFirstVisiblePosition();
            if (position == 0) {
                activity.topButton.setVisibility(View.GONE);
            } else {
                if (activity.topButton.getVisibility() == View.GONE) {
                    activity.topButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
