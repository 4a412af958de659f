package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.CategoryGroup2;
import com.garrorix.model.MenuResponse;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

/**
 * Loads the merchant menu once, filling the categories, the dishes already ordered with their
 * count and total, and the first category's dishes.
 */
final class MenuWaterLoadTask extends LoadingTask {

    final MenuWaterActivity activity;

    public MenuWaterLoadTask(MenuWaterActivity context, Context ctx, String title, String message) {
        super(ctx, true, title, message);
        activity = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        MenuResponse resp = ApiRequests.getMerchantDetail2(activity.merId, AppManager.INSTANCE.getUser().userID);
        if (null != resp && 1 == resp.code) {
            int cnt = resp.catList.size();
            for (int i = 0; i < cnt; i++) {
                activity.categories.add((CategoryGroup2) resp.catList.get(i));
            }
            int dishCnt = resp.dishList.size();
            for (int i = 0; i < dishCnt; i++) {
                activity.checkedNum++;
                // The total adds orderN times the parsed price, so 2 × "12.5" adds 25.0. A price
                // that is not numeric throws NumberFormatException.
                activity.totalMoney += (resp.dishList.get(i).orderN * Double.parseDouble(resp.dishList.get(i).price));
            }
            // get(0) is only reached when catList is not empty, because it throws on an empty list.
            if (cnt > 0 && resp.catList.get(0).firstMenuList !=null) {
                for (int i = 0; i < resp.catList.get(0).firstMenuList.size(); i++) {
                    resp.catList.get(0).firstMenuList.get(i).myIndex = i;
                    // A type other than 0 marks a grouped dish, whose own orderN is replaced by
                    // the sum of its nested dishes.
                    if (0 != resp.catList.get(0).firstMenuList.get(i).type) {
                        // a grouped dish counts the orders of all its nested dishes
                        int orderCount = 0;
                        int childCount = resp.catList.get(0).firstMenuList.get(i).nestedlist.size();
                        for (int j = 0; j < childCount; j++) {
                            orderCount += resp.catList.get(0).firstMenuList.get(i).nestedlist.get(j).orderN;
                        }
                        resp.catList.get(0).firstMenuList.get(i).orderN = orderCount;
                    }
                    activity.dishes.add(resp.catList.get(0).firstMenuList.get(i));
                }
            }
            // The first category, if any, now holds the same list object as activity.dishes, so a change to
            // one shows in the other. This also happens when firstMenuList was null.
            if (cnt > 0) activity.categories.get(0).firstMenuList = activity.dishes;
        }
        return resp;
    }

    @Override
    protected void onPostExecute(Object result) {
        MenuResponse resp = (MenuResponse) result;
        super.onPostExecute(resp);
        // Code 1 means success. Otherwise a non-empty server message is shown, and failing that,
        // the generic load-failure string.
        if (null != resp && 1 == resp.code) {
            // The cart's list backs its ListView, so the saved order enters it here, on the main
            // thread, and the list is told at once.
            activity.selectedDishes.addAll(resp.dishList);
            activity.dishAdapter.notifyDataSetChanged();
            activity.updateCategoryArrows();
            activity.sentinelCount = resp.orderID;
            activity.showCategory();
        } else if (null != resp && !"".equalsIgnoreCase(resp.msg)) AppManager.showToast(resp.msg); else AppManager.showToast(AppManager.INSTANCE.getFormattedString(R.string.load_fail));
    }

}
