/*
 * Fetches one page of nearby merchants for NearbyActivity off the UI thread, reading the
 * activity's category, range, order and pageNo filters and the shared location in AppManager.
 * onPostExecute dismisses any dialog and shows the stored address. It then either marks paging as
 * failed or calls applyResult, and on the first load builds the category spinner. A failure or a
 * cancel sets loadingMore and, on the first load, puts the spinner's touch listener back so that
 * touching the spinner retries.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.model.CategoryGroup;
import com.garrorix.model.OrderPageResult;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

/**
 * Loads one page of nearby merchants from pageNo. On first load it may also fetch the shared
 * category list, and on the first page it reverse-geocodes the current location.
 */
final class LoadNearbyTask extends AsyncTask<Void, Void, OrderPageResult> {
    /**
     * Read only in onPreExecute; NearbyScrollListener passes false so paging shows no dialog, and
     * NearbyTouchListener passes true.
     */
    private boolean showProgress;
    final NearbyActivity activity;

    public LoadNearbyTask(final NearbyActivity activity, boolean show) {
        this.activity = activity;
        this.showProgress = show;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            // The dialog can be cancelled, and cancelling runs LoadNearbyCancelListener, which
            // cancels this task; AsyncTask then calls onCancelled instead of onPostExecute.
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new LoadNearbyCancelListener(this));
        }
    }

    @Override
    protected OrderPageResult doInBackground(Void... params) {
        return fetchNearbyData();
    }

    @Override
    protected void onPostExecute(OrderPageResult result) {
        OrderPageResult nearbyList = result;

        // A load started without a dialog may find the field unset, hence the null check.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // 在获取商店列表后已经完成定位动作,显示地址
        String address = AppManager.INSTANCE.getAddress();
        // A null or empty address leaves the shown text as it is.
        if (address != null && !"".equals(address)) {
            if (activity.valueView.getVisibility() == View.INVISIBLE) {
                activity.valueView.setVisibility(View.VISIBLE);
            }
            activity.valueView.setText(address);
        }
        if (nearbyList == null || 1 != nearbyList.code) {
            // Setting loadingMore stops NearbyScrollListener from starting another load until the
            // list is scrolled away from its end. The footer shows its "no more" view instead of
            // the progress bar.
            activity.loadingMore = true;
            activity.loadMoreBar.setVisibility(View.GONE);
            activity.loadMoreNull.setVisibility(View.VISIBLE);
            if (activity.firstLoad) {
                // On the first load the touch listener is restored so a later touch on the spinner
                // can retry.
                activity.categorySpinner.setOnTouchListener(activity.categoryTouchListener);
            }
            AppManager.showToast(activity.getString(R.string.get_nearby_merchant_list_fail));
        } else {
            activity.applyResult(nearbyList);
            // 在内容列表附加完成后执行
            // A list that onCreate already built from the cached tree is not built again.
            if (activity.firstLoad && activity.categoryList.isEmpty()) { // 第一次加载
                try {
                    // If cloneCategoryList throws, the trace is printed and categories keeps its
                    // previous value, which the check below then tests.
                    activity.categories = AppManager.INSTANCE.cloneCategoryList();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (activity.categories != null && activity.categories.length != 0) {
                    activity.buildCategories();
                    // 加载后,取消spinner的onTouch事件监听,避免反复加载
                    activity.categorySpinner.setOnTouchListener(null);
                }
            }
        }
    }

    @Override
    protected void onCancelled() {
        activity.loadingMore = true;
        if (activity.firstLoad) {
            activity.categorySpinner.setOnTouchListener(activity.categoryTouchListener);
        }
        AppManager.showToast(activity.getString(R.string.load_fail));
    }

    private OrderPageResult fetchNearbyData() {
        // A missing location is sent as -1.0 for both longitude and latitude; the last argument is
        // the comma-separated list of fields requested.
        OrderPageResult operation = ApiRequests.listMerchants(
                AppManager.INSTANCE.getUser().cityID,
                AppManager.INSTANCE.getUser().userID,
                AppManager.tempLoc == null ? -1.0 : AppManager.tempLoc.getLongitude(),
                AppManager.tempLoc == null ? -1.0 : AppManager.tempLoc.getLatitude(),
                activity.categoryId,
                activity.rangeValue,
                activity.pageNo,
                activity.orderValue,
                "area,ico,add,coupons,discounts,cats,dists,CPP, isCoup, isCard, isUnion, isMenu");
        try {
            // The ApiClient is created once and kept on the activity for later loads.
            if (activity.apiClient == null) {
                activity.apiClient = new ApiClient();
            }

            // 只有第一次扫描时,才尝试去拉取Cagegory等数据
            if (activity.firstLoad && (AppManager.INSTANCE.getCategoryList() == null
                    || AppManager.INSTANCE.getCategoryList().length == 0)) {
                // Runs only on the first load and only while AppManager holds no categories; a
                // response whose code is not 1 leaves the shared list unset.
                CategoryGroup cg = activity.apiClient.getAreaList(AppManager.INSTANCE.getUser().cityID, 0, 1);
                if (cg != null && 1 == cg.code) {
                    AppManager.INSTANCE.setCategoryList(cg.getCategoryList());
                }
            }

            // 加载第一页且已有位置时,反查当前地址
            if (AppManager.tempLoc != null && activity.pageNo == 1) {
                // The first page is the one with pageNo 1; later pages add 20 to it, e.g. 21 or
                // 41.
                AppManager.INSTANCE.reverseGeocode(activity.geocoder, AppManager.tempLoc.getLatitude(), AppManager.tempLoc.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        // The merchant result is returned even if the category or geocode step threw, since those
        // exceptions are only printed.
        return operation;
    }
}
