/*
 * Sends the orders selected in MyOrderActivity to ApiRequests.getOrderStatus off the UI thread,
 * then, on a response code of 1, removes those orders from the activity's list. The request
 * carries the user's ID and either "0" when nothing is selected or the selected IDs joined by
 * MyOrderActivity.joinSelectedIds.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;
import android.view.View;

import com.garrorix.model.BaseResponse;
import com.garrorix.model.CartItem;
import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

import java.util.Set;

final class DeleteOrderTask extends LoadingTask {
    final MyOrderActivity activity;

    public DeleteOrderTask(final MyOrderActivity activity, Context ctx) {
        super(ctx, true, "", "请稍后");
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return ApiRequests.getOrderStatus(AppManager.INSTANCE.getUser().userID, activity.selectedIds.size() == 0 ? "0" : MyOrderActivity.joinSelectedIds(activity));
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseResponse rest = (BaseResponse) result;
        super.onPostExecute(rest);
        // A null result and any code other than 1 both count as failure, and the list is left
        // unchanged.
        if (rest == null || (1 != rest.code)) {
            AppManager.showToast("删除订单失败", "");
        } else {
            int size = activity.orderList.size();
            CartItem item;
            for (Integer id : (Set<Integer>) activity.selectedIds.keySet()) {
                for (int i = 0; i < size; i++) {
                    item = (CartItem) activity.orderList.get(i);
                    if (item.id == id) {
                        activity.orderList.remove(i);
                        size--;
                        // Stepping i back after a removal keeps the row that slid into slot i from
                        // being skipped, and lowering size keeps the bound inside the shorter
                        // list; e.g. rows [5,7,9] with 7 selected: i=1 removes 7, i drops to 0,
                        // and the next pass reads 9 at i=1.
                        i--;
                        // Each removed row lowers pageNo and loadedCount by one, so the next page
                        // offset and the count that LoadOrdersTask compares with the list size
                        // match the shorter list.
                        activity.pageNo--;
                        activity.loadedCount--;
                    }
                }
            }

            activity.selectedIds.clear();
            activity.orderAdapter.notifyDataSetChanged();

            // An emptied list brings back the empty-state text and button and hides the edit
            // button.
            if (activity.orderList.size() == 0) {
                activity.distanceText.setVisibility(View.VISIBLE);
                activity.goButton.setVisibility(View.VISIBLE);
                activity.editButton.setVisibility(View.GONE);
            }

            AppManager.showToast("删除订单成功", "");
        }
    }
}
