/*
 * Loads one menu category's dishes in the background for MenuWaterActivity, moving from the
 * current category by the offset passed as the task argument. A category whose dish list is null
 * or empty is fetched with ApiRequests.getMerchantCoupons and cached on that category. A category
 * that is already loaded is reused behind a made-up success result. The background step writes
 * activity.dishes and currentCatIndex, and onPostExecute reads both on the main thread to rebuild
 * the columns, sidebar title and arrows, or shows a toast when loading fails.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.Item;
import com.garrorix.model.OrderPageResult;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

import java.util.ArrayList;
import java.util.List;

final class MenuWaterCategoryLoadTask extends LoadingTask {

    final MenuWaterActivity activity;

    public MenuWaterCategoryLoadTask(MenuWaterActivity context, Context ctx, boolean cancelable, String title, String message) {
        super(ctx, cancelable, title, message);
        activity = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be an Integer, and the resulting position must be a valid index into
        // categories.
        int position = activity.currentCatIndex + ((Integer) params[0]);
        OrderPageResult resp;
        // Null and empty both count as not yet loaded, so a category that came back with no dishes
        // is fetched again on every visit.
        if (activity.categories.get(position).firstMenuList ==null || 0 ==activity.categories.get(position).firstMenuList.size()) {
            resp = ApiRequests.getMerchantCoupons(activity.merId, AppManager.INSTANCE.getUser().userID, activity.categories.get(position).catID);
            if (null != resp && 1 == resp.code) {
                // The index only moves on success, so a failed fetch leaves the activity on its
                // previous category.
                activity.currentCatIndex = position;
                activity.dishes = new ArrayList<Item>();
                for (int i = 0; i < resp.list.size(); i++) {
                    ((Item) resp.list.get(i)).orderN = 0;
                    // restore order counts from the dishes already selected
                    int orderCnt = 0;
                    for (int j = 0; j < activity.selectedDishes.size(); j++) {
                        // For a grouped item (type not 0), every nested dish that matches a
                        // selected dish takes that dish's count, and the counts add up. For
                        // example, nested dishes picked 2 and 1 give the group 3, and the scan
                        // runs through all selected dishes.
                        if (0 != ((Item) resp.list.get(i)).type) {
                            List<Item> tmpList = ((Item) resp.list.get(i)).nestedlist;
                            int cnt = tmpList.size();
                            for (int k = 0; k < cnt; k++) {
                                if (activity.selectedDishes.get(j).id == tmpList.get(k).id) {
                                    tmpList.get(k).orderN = activity.selectedDishes.get(j).orderN;
                                    orderCnt += tmpList.get(k).orderN;
                                }
                            }
                        } else {
                            // A plain item takes the count of the first selected dish with the
                            // same id and stops scanning.
                            if (activity.selectedDishes.get(j).id == ((Item) resp.list.get(i)).id) {
                                orderCnt = activity.selectedDishes.get(j).orderN;
                                break;
                            }
                        }
                    }
                    ((Item) resp.list.get(i)).orderN = orderCnt;
                    ((Item) resp.list.get(i)).myIndex = i;
                    activity.dishes.add((Item) resp.list.get(i));
                }
                activity.categories.get(position).firstMenuList = activity.dishes;
            }
        } else {
            // category already loaded, reuse its cached dishes
            resp = new OrderPageResult();
            resp.code = 1;
            // The cached list is shared by reference, so later changes to activity.dishes also
            // change the category's cache.
            activity.dishes = (ArrayList<Item>) activity.categories.get(position).firstMenuList;
            activity.currentCatIndex = position;
        }
        return resp;
    }

    @Override
    protected void onPostExecute(Object result) {
        OrderPageResult resp = (OrderPageResult) result;
        super.onPostExecute(resp);
        // The pull-to-refresh indicator is stopped whatever the outcome.
        activity.pullRefresh.onRefreshComplete();
        if (null != resp && 1 == resp.code) {
            activity.resetColumns();
            activity.rebuildColumns();
            activity.dishCount = activity.dishes.size();
            activity.tvSidebar.setText(activity.categories.get(activity.currentCatIndex).catName);
            activity.loadDishes(activity.loadedFrom, activity.dishCount);
            activity.updateCategoryArrows();
        } else if (null != resp && !"".equalsIgnoreCase(resp.msg)) {
            AppManager.showToast(resp.msg);
        } else {
            AppManager.showToast(AppManager.INSTANCE.getFormattedString(R.string.load_fail));
        }
    }

}
