/*
 * Fetches the merchant's discount list for the current user and city in the background. On a
 * success code, the list becomes the activity's coupons and is handed to the adapter. Otherwise
 * the server's message is shown, or the load_fail string when there is no response.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.OrderPageResult;
import com.garrorix.model.Product;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

import java.util.ArrayList;

final class MerCouponLoadTask extends LoadingTask {

    final MerCouponListActivity activity;

    public MerCouponLoadTask(MerCouponListActivity context, Context ctx, String title, String message) {
        super(ctx, true, title, message);
        activity = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return ApiRequests.listMerchantDiscounts(activity.merId, AppManager.INSTANCE.getUser().userID, AppManager.INSTANCE.getUser().cityID, "title");
    }

    @Override
    protected void onPostExecute(Object result) {
        OrderPageResult resp = (OrderPageResult) result;
        super.onPostExecute(resp);
        if (null != resp && 1 == resp.code) {
            // activity.coupons and the adapter get the same list object, which keeps item-click
            // positions matched to the rows shown.
            activity.coupons = (ArrayList<Product>) resp.list;
            activity.couponAdapter.setItems(activity.coupons);
            activity.couponAdapter.notifyDataSetChanged();
        } else if (null != resp && !"".equalsIgnoreCase(resp.msg)) {
            AppManager.showToast(resp.msg);
        } else {
            AppManager.showToast(AppManager.INSTANCE.getFormattedString(R.string.load_fail));
        }
    }

}
