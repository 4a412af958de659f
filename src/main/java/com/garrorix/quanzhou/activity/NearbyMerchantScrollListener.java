/*
 * Pages NearbyMerchantActivity's list while scrolling and toggles its back-to-top button. pageSize
 * holds the last scroll state, and hasMore serves as the in-flight flag. A load starts only when
 * the list holds fewer items than pageStart, the last row is visible, scrolling is under way and
 * no load is running.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AbsListView;

final class NearbyMerchantScrollListener implements AbsListView.OnScrollListener {
	final NearbyMerchantActivity activity;

    NearbyMerchantScrollListener(final NearbyMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	if(activity.merchantList.size() < activity.pageStart){
	        boolean scrollEnd = (firstVisibleItem + visibleItemCount >= totalItemCount);
	        // pageSize is the scroll state, so a non-zero value means the list is not idle; e.g.
	        // 15 first visible + 5 visible >= 20 total marks the end.
	        if (scrollEnd && activity.pageSize != 0){
				if (!activity.hasMore) {
					activity.hasMore = true;
					activity.loadMoreFooter.setVisibility(View.VISIBLE);
					// pageNo advances by 20 before NearbyMerchantLoadTask starts, so the task
					// reads the next page's offset.
					activity.pageNo += 20;
					new NearbyMerchantLoadTask(activity, false).execute(new Void[0]);
				} 
	        }
    	}

    }
    
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// The button shows once the first visible row is past 0 and hides at the top; changes to
		// idle leave it as it is.
		activity.pageSize = scrollState;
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
