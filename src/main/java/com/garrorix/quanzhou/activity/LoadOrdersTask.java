/*
 * Loads the next page of recent merchants for MyOrderActivity from its pageNo offset and appends
 * it to orderList. hasMore marks a load that shows a progress dialog. Such a load takes
 * loadedCount from the response total, and afterwards it shows the footer and clears hasMore. The
 * screen then switches between the list with the edit button and the empty state. When loadedCount
 * equals the list size, the footer shows its "no more" view.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.model.OrderPageResult;
import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class LoadOrdersTask extends AsyncTask {
    final MyOrderActivity activity;

    private LoadOrdersTask(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }

    LoadOrdersTask(MyOrderActivity activity, byte flag) {
        this(activity);
    }

    @Override
    protected final void onPreExecute() {
        if (activity.hasMore) {
            activity.progressDialog = ProgressDialog.show(activity, "", "请稍候", true, true, new LoadOrdersCancelListener(this));
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return ApiRequests.listRecentMerchants(
                AppManager.INSTANCE.getUser().cityID,
                AppManager.INSTANCE.getUser().userID,
                activity.pageNo);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OrderPageResult or = (OrderPageResult) result;
        // The dialog is touched only when hasMore is set, matching onPreExecute, which created it
        // only then.
        if (activity.hasMore && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (or != null && 1 == or.code) {
            if (activity.hasMore) {
                // Only a dialog-backed load replaces loadedCount with the server total; other
                // loads keep the count already held.
                activity.loadedCount = or.total;
            }
            if (activity.loadedCount > 0) {
                activity.orderList.addAll(or.list);
                activity.orderAdapter.notifyDataSetChanged();
                // pageNo is an item offset and moves on by one 20-item page only after a page has
                // been added.
                activity.pageNo += 20;
                activity.distanceText.setVisibility(View.GONE);
                activity.goButton.setVisibility(View.GONE);
                activity.editButton.setVisibility(View.VISIBLE);
                activity.orderListView.setVisibility(View.VISIBLE);

            } else {
                activity.orderListView.setVisibility(View.GONE);
                activity.distanceText.setVisibility(View.VISIBLE);
                activity.goButton.setVisibility(View.VISIBLE);
                activity.editButton.setVisibility(View.GONE);
            }
        } else if (or != null && or.msg != null && !"".equalsIgnoreCase(or.msg)) {
            AppManager.showToast(or.msg);
        } else {
            AppManager.showToast(AppManager.INSTANCE.getFormattedString(R.string.load_fail));
        }
        if (activity.hasMore) {
            activity.loadMoreFooter.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        }

        // When every reported item is in the list, e.g. loadedCount 20 and 20 rows, the footer
        // swaps its bar for the "no more" view, provided a footer is attached.
        if (activity.loadedCount == activity.orderList.size()) {
            if (activity.orderListView.getFooterViewsCount() > 0) {
                activity.loadMoreBar.setVisibility(View.GONE);
                activity.loadMoreNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void onCancelled() {
        AppManager.showToast(activity.getResources().getString(R.string.load_fail));
    }
}
