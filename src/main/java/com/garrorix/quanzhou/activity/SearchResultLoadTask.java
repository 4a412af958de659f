/*
 * Runs a keyword search for SearchResultActivity in the background with the current category,
 * range and sort filters. It then appends the merchants to the activity's list and fills the
 * filter spinners. onPreExecute may show a cancelable progress dialog, doInBackground calls the
 * API and caches missing filter trees in AppManager, and onPostExecute or onCancelled update the
 * UI. State moves through the activity's fields: currentPage holds the total match count,
 * unusedFlag marks a page request in progress, and firstLoad and hasMore decide which filter trees
 * are handled.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.Merchant;
import com.garrorix.model.Province;

import org.json.JSONException;

final class SearchResultLoadTask extends AsyncTask<Object, Void, BrandMerchants> {
    final SearchResultActivity activity;
    /**
     * False for page loads from the scroll listener, which show the footer bar instead of a
     * dialog.
     */
    private boolean showProgress;

    public SearchResultLoadTask(SearchResultActivity searchResultActivity, boolean z) {
        this.activity = searchResultActivity;
        this.showProgress = z;
        // distanceText is hidden as soon as the task is built and shown again only when the total
        // is zero.
        this.activity.distanceText.setVisibility(View.INVISIBLE);
    }

    private BrandMerchants fetchMerchants() {
        BrandMerchants brandMerchants = null;
        // The API client is created on the first fetch and reused.
        if (this.activity.apiClient == null) {
            this.activity.apiClient = new ApiClient();
        }
        try {
            // Without a last known location, -1.0 is sent for both coordinates; categorySelection
            // and rangeSelection are -1 when the spinners are at the top-level entry 0, and
            // nextPage grows by 20 for each further page.
            brandMerchants = this.activity.apiClient.searchMerchants(AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE.getUser().userID, this.activity.keyword, LocationHelper.lastLocation == null ? -1.0d : LocationHelper.lastLocation.getLongitude(), LocationHelper.lastLocation == null ? -1.0d : LocationHelper.lastLocation.getLatitude(), this.activity.categorySelection, this.activity.rangeSelection, this.activity.nextPage, this.activity.currentOrder, "area,ico,add,coupons,discounts,cats,dists,CPP, isCoup, isCard, isUnion, isMenu");
            // fetch the filter lists once if they are not cached yet
            if (this.activity.firstLoad && (AppManager.INSTANCE.getCategoryList() == null || AppManager.INSTANCE.getCategoryList().length == 0)) {
                // Fetched only when firstLoad is set and the cache is empty; a code other than 1
                // leaves the cache empty so a later load retries.
                CategoryGroup areaList = this.activity.apiClient.getAreaList(AppManager.INSTANCE.getUser().cityID, 0, 1);
                if (areaList != null && areaList.code == 1) {
                    AppManager.INSTANCE.setCategoryList(areaList.getCategoryList());
                }
            }
            // The area tree follows the same rule, gated by hasMore.
            if (this.activity.hasMore && (AppManager.INSTANCE.getAreaList() == null || AppManager.INSTANCE.getAreaList().length == 0)) {
                Province areaTree = this.activity.apiClient.getAreaTree(AppManager.INSTANCE.getUser().cityID, 0, 1);
                if (areaTree != null && 1 == areaTree.code) {
                    AppManager.INSTANCE.setAreaList(areaTree.getAreaList());
                }
            }
        } catch (ApiException e) {
            // If the search call throws, null is returned and onPostExecute shows the failure
            // toast; if a later tree call throws, the merchant result already assigned is still
            // returned.
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return brandMerchants;
    }

    @Override
    protected final BrandMerchants doInBackground(Object... objArr) {
        return fetchMerchants();
    }

    @Override
    protected final void onCancelled() {
        // After a dialog cancel, each enabled spinner gets its loading touch listener back so a
        // touch retries.
        if (this.activity.firstLoad) {
            this.activity.categorySpinner.setOnTouchListener(this.activity.categoryTouchListener);
        }
        if (this.activity.hasMore) {
            this.activity.rangeSpinner.setOnTouchListener(this.activity.rangeTouchListener);
        }
        AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
    }

    @Override
    protected final void onPostExecute(BrandMerchants brandMerchants) {
        // Only a dialog still on screen is dismissed.
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (brandMerchants == null || brandMerchants.code != 1) {
            // restore the touch listeners so the filters can trigger another load
            if (this.activity.firstLoad) {
                this.activity.categorySpinner.setOnTouchListener(this.activity.categoryTouchListener);
            }
            if (this.activity.hasMore) {
                this.activity.rangeSpinner.setOnTouchListener(this.activity.rangeTouchListener);
            }
            AppManager.showToast(this.activity.getString(R.string.get_search_merchant_list_fail), new Object[0]);
            return;
        }
        // currentPage is the server's total match count, which the scroll listener compares with
        // results.size(); e.g. 20 rows of a total of 45 means more pages remain.
        this.activity.currentPage = brandMerchants.getTotal();
        if (this.activity.currentPage == 0) {
            this.activity.distanceText.setVisibility(View.VISIBLE);
        }
        // Rows are appended, so page loads extend the list, and a new search needs results emptied
        // first.
        for (Merchant add : brandMerchants.getMerchantList()) {
            this.activity.results.add(add);
        }
        this.activity.resultAdapter.notifyDataSetChanged();
        // Clearing unusedFlag lets the scroll listener request the next page.
        this.activity.unusedFlag = false;
        // When every match is loaded, e.g. 45 of 45, the load bar hides and the end-of-list view
        // shows; a total of 0 also lands here.
        if (this.activity.results.size() >= this.activity.currentPage) {
            if (this.activity.resultList.getFooterViewsCount() > 0 && this.activity.loadMoreFooter != null) {
                this.activity.loadMoreBar.setVisibility(View.GONE);
            }
            this.activity.loadMoreNull.setVisibility(View.VISIBLE);
        }
        // A list that onCreate already built from the cached trees is not built again.
        if (this.activity.firstLoad && this.activity.categoryItems.isEmpty()) {
            try {
                this.activity.categories = AppManager.INSTANCE.cloneCategoryList();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // With a non-empty tree the spinner is filled and its touch listener removed;
            // otherwise the listener stays so a touch can trigger another load.
            if (this.activity.categories != null && this.activity.categories.length != 0) {
                this.activity.buildCategoryItems();
                this.activity.categorySpinner.setOnTouchListener(null);
            } else {
                this.activity.categorySpinner.setOnTouchListener(this.activity.categoryTouchListener);
            }
        }
        // The range spinner follows the same rule with the area tree, gated by hasMore.
        if (this.activity.hasMore && this.activity.rangeItems.isEmpty()) {
            try {
                this.activity.ranges = AppManager.INSTANCE.cloneAreaList();
            } catch (CloneNotSupportedException e2) {
                e2.printStackTrace();
            }
            if (this.activity.ranges != null && this.activity.ranges.length != 0) {
                this.activity.buildRangeItems();
                this.activity.rangeSpinner.setOnTouchListener(null);
            } else {
                this.activity.rangeSpinner.setOnTouchListener(this.activity.rangeTouchListener);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        if (this.showProgress) {
            SearchResultActivity searchResultActivity = this.activity;
            SearchResultActivity searchResultActivity2 = this.activity;
            boolean z = true;
            boolean z2 = true;
            int i = R.string.loading;
            // The two true flags make the dialog indeterminate and cancelable, and canceling it
            // cancels this task through SearchResultLoadCancelListener.
            searchResultActivity.progressDialog = ProgressDialog.show(searchResultActivity2, "", searchResultActivity2.getString(i), z, z2, new SearchResultLoadCancelListener(this));
        }
    }
}
