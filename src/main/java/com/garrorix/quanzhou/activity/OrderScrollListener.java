/*
 * Watches scrolling of the order list to show or hide the top button, and to load the next page
 * when scrolling stops at the end.
 */
package com.garrorix.quanzhou.activity;

import android.widget.AbsListView;

final class OrderScrollListener implements AbsListView.OnScrollListener {
    final MyOrderActivity activity;
    
    OrderScrollListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalCount holds the index of the last visible row; for example, first row 10 with 6
        // rows visible gives 15.
        this.activity.totalCount = firstVisibleItem + visibleItemCount - 1;
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // While the list is moving, the top button is hidden at the first row and shown again once
        // the list is scrolled away from it.
        if(scrollState != 0) {
            if(view.getFirstVisiblePosition() == 0) {
                this.activity.topButton.setVisibility(8);
            } else if(this.activity.topButton.getVisibility() == 8) {
                  this.activity.topButton.setVisibility(0);
               }
        }
        
        // Load the next page once the list is scrolled to its end
        if(scrollState == 0) {
            if(this.activity.totalCount == this.activity.orderList.size() && this.activity.loadedCount > this.activity.orderList.size()) {
                LoadOrdersTask task = new LoadOrdersTask(this.activity, ((byte)0));
                Void[] noParams = new Void[0];
                task.execute(noParams);
            }
        }
    }
}
