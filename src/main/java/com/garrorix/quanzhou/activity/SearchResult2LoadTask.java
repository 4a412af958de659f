/*
 * Loads one page of merchants for SearchResult2Activity's area, category and sort settings on a
 * background thread, then merges them into the activity's list and sets up both filter spinners.
 * onPreExecute may show a cancelable progress dialog. doInBackground calls the API and, when
 * flagged, caches the category and area trees in AppManager. onPostExecute or onCancelled then
 * update the UI. The task exchanges all its state with the activity through the activity's fields,
 * such as results, pageIndex, hasMore and the spinner adapters. Each failure path gives the
 * spinners their loading touch listeners back so a later touch can retry.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.FilterAdapter;
import com.garrorix.quanzhou.adapter.FilterAdapter3;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.Area;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Category2;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.Merchant;
import com.garrorix.model.Province;

import org.json.JSONException;

final class SearchResult2LoadTask extends AsyncTask<Object, Void, BrandMerchants> {
    final SearchResult2Activity activity;
    /**
     * True shows the progress dialog in onPreExecute; the scroll listener passes false for page
     * loads, which show the footer bar instead.
     */
    private boolean showProgress;

    public SearchResult2LoadTask(SearchResult2Activity activity, boolean z) {
        this.activity = activity;
        this.showProgress = z;
        // The empty-result summary is hidden as soon as the task is built, and only onPostExecute
        // shows it again, when the server reports a total of zero.
        activity.summaryView.setVisibility(View.INVISIBLE);
    }

    private BrandMerchants fetchMerchants() {
        BrandMerchants brandMerchants = null;
        // The client is created on first use and kept on the activity, so later tasks reuse it.
        if (activity.service == null) {
            activity.service = new ApiClient();
        }
        try {
            // Without a last known location, -1.0 is sent for both longitude and latitude;
            // nextPage, advanced by 20 per page in the scroll listener, picks the page, and the
            // last argument lists the response fields requested.
            brandMerchants = this.activity.service.getMerchantsByArea(AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE.getUser().userID, LocationHelper.lastLocation == null ? -1.0d : LocationHelper.lastLocation.getLongitude(), LocationHelper.lastLocation == null ? -1.0d : LocationHelper.lastLocation.getLatitude(), this.activity.areaId, this.activity.catId, this.activity.nextPage, this.activity.orderValue, "area,ico,add,coupons,discounts,cats,dists,CPP, isCoup, isCard, isUnion, isMenu");
            // fetch the filter lists once if they are not cached yet
            if (this.activity.areaFilterReady && (AppManager.INSTANCE.getCategoryList() == null || AppManager.INSTANCE.getCategoryList().length == 0)) {
                // This CategoryGroup fills AppManager's category cache only when its code is 1, so
                // a failed response leaves the cache empty and the next load with areaFilterReady
                // set fetches it again.
                CategoryGroup groupList = activity.service.getAreaList(AppManager.INSTANCE.getUser().cityID, 0, 1);
                if (groupList != null && groupList.code == 1) {
                    AppManager.INSTANCE.setCategoryList(groupList.getCategoryList());
                }
            }
            // The area tree follows the same rule, gated by rangeFlag and an empty area cache.
            if (this.activity.rangeFlag && (AppManager.INSTANCE.getAreaList() == null || AppManager.INSTANCE.getAreaList().length == 0)) {
                Province provinceList = activity.service.getAreaTree(AppManager.INSTANCE.getUser().cityID, 0, 1);
                if (provinceList != null && 1 == provinceList.code) {
                    AppManager.INSTANCE.setAreaList(provinceList.getAreaList());
                }
            }
        } catch (ApiException e) {
            // If the merchant call throws, null is returned and onPostExecute shows the failure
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
        // After a dialog cancel, each enabled spinner gets its loading touch listener back so
        // touching it starts a new load.
        if (this.activity.areaFilterReady) {
            activity.categorySpinner.setOnTouchListener(this.activity.categoryTouchListener);
        }
        if (this.activity.rangeFlag) {
            activity.rangeSpinner.setOnTouchListener(this.activity.areaTouchListener);
        }
        AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
    }

    @Override
    protected final void onPostExecute(BrandMerchants brandMerchants) {
        // Only a dialog still on screen is dismissed.
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // A null result or any code other than 1 counts as failure, and the rows already in the
        // list are kept.
        if (brandMerchants == null || brandMerchants.code != 1) {
            // restore the touch listeners so the filters can trigger another load
            if (this.activity.areaFilterReady) {
                activity.categorySpinner.setOnTouchListener(this.activity.categoryTouchListener);
            }
            if (this.activity.rangeFlag) {
                activity.rangeSpinner.setOnTouchListener(this.activity.areaTouchListener);
            }
            AppManager.showToast(this.activity.getString(R.string.get_search_merchant_list_fail), new Object[0]);
            return;
        }
        // pageIndex holds the server's total match count, not a page number; the scroll listener
        // keeps loading while results.size() is below it, e.g. 40 rows of a total of 45 allow one
        // more load.
        this.activity.pageIndex = brandMerchants.getTotal();
        if (this.activity.pageIndex == 0) {
            activity.summaryView.setVisibility(View.VISIBLE);
        }
        // Rows are appended to the existing results, which lets page loads extend the list; a new
        // search needs results emptied before its task runs.
        for (Merchant add : brandMerchants.getMerchantList()) {
            this.activity.results.add(add);
        }
        this.activity.resultAdapter.notifyDataSetChanged();
        // Clearing hasMore lets the scroll listener request the next page; the listener set it to
        // true when this page was requested.
        this.activity.hasMore = false;
        // Once every match is loaded, e.g. 45 rows of a total of 45, the loading bar is hidden and
        // the end-of-list view is shown; a total of 0 with no rows also lands here.
        if (this.activity.results.size() >= this.activity.pageIndex) {
            if (this.activity.resultList.getFooterViewsCount() > 0 && activity.footerView != null) {
                this.activity.loadMoreBar.setVisibility(View.GONE);
            }
            this.activity.loadMoreNull.setVisibility(View.VISIBLE);
        }
        if (this.activity.areaFilterReady) {
            try {
                this.activity.categories = AppManager.INSTANCE.cloneCategoryList();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // With a non-empty category tree the spinner items are built and the touch listener is
            // removed, because the spinner now has content; otherwise the listener stays so a
            // touch can trigger another load.
            if (this.activity.categories != null && this.activity.categories.length != 0) {
                SearchResult2Activity.buildCategoryItems(this.activity);
                activity.categorySpinner.setOnTouchListener(null);
            } else {
                activity.categorySpinner.setOnTouchListener(this.activity.categoryTouchListener);
            }
        }
        // The range spinner follows the same rule with the area tree, gated by rangeFlag.
        if (this.activity.rangeFlag) {
            try {
                this.activity.areas = AppManager.INSTANCE.cloneAreaList();
            } catch (CloneNotSupportedException e2) {
                e2.printStackTrace();
            }
            if (this.activity.areas != null && this.activity.areas.length != 0) {
                SearchResult2Activity.buildAreaItems(this.activity);
                activity.rangeSpinner.setOnTouchListener(null);
            } else {
                activity.rangeSpinner.setOnTouchListener(this.activity.areaTouchListener);
            }
        }
        SearchResult2Activity.resolveSelectedIndices(this.activity);
        // Only while initialSelection is set, both spinners get new adapters positioned on entry
        // 0, and then one of them is opened on a preselected sub-list.
        if (this.activity.initialSelection) {
            this.activity.categoryAdapter = new FilterAdapter3(this.activity, this.activity.categoryItems);
            this.activity.categoryAdapter.setSelectedIndex(0);
            activity.categorySpinner.setAdapter(this.activity.categoryAdapter);
            this.activity.areaAdapter = new FilterAdapter(this.activity, this.activity.areaItems);
            this.activity.areaAdapter.setSelectedPosition(0);
            activity.rangeSpinner.setAdapter(this.activity.areaAdapter);
            SearchResult2Activity.clearInitialSelection(this.activity);
            // With areaId -1 the category spinner gets the preselection, otherwise the area
            // spinner does; e.g. pidIndex 0 and midIndex 1 show the sub-list of item 1 and select
            // entry 3.
            if (this.activity.areaId == -1) {
                this.activity.subCategoryItems = ((Category2) this.activity.categoryItems.get(this.activity.pidIndex + 1)).getCategoryArrayList();
                this.activity.categoryAdapter.setSelectedIndex(this.activity.midIndex + 2);
                this.activity.categoryAdapter.setItems(this.activity.subCategoryItems);
                activity.categorySpinner.setSelection(this.activity.midIndex + 2);
                // Returning here means the area preselection below runs only when areaId is not
                // -1.
                this.activity.categoryFilterReady = false;
                return;
            }
            this.activity.subAreaItems = ((Area) this.activity.areaItems.get(this.activity.pidIndex + 1)).getAreaArrayList();
            this.activity.areaAdapter.setSelectedPosition(this.activity.midIndex + 2);
            this.activity.areaAdapter.setItems(this.activity.subAreaItems);
            activity.rangeSpinner.setSelection(this.activity.midIndex + 2);
            this.activity.categoryFlag = false;
        }
    }

    @Override
    protected final void onPreExecute() {
        if (this.showProgress) {
            SearchResult2Activity searchResult2Activity = this.activity;
            SearchResult2Activity searchResult2Activity2 = this.activity;
            boolean z = true;
            boolean z2 = true;
            int i = R.string.loading;
            // The two true flags make the dialog indeterminate and cancelable, and its cancel
            // listener cancels this task; the dialog is stored on the activity so onPostExecute
            // can dismiss it.
            searchResult2Activity.progressDialog = ProgressDialog.show(searchResult2Activity2, "", searchResult2Activity2.getString(i), z, z2, new SearchResult2LoadCancelListener(this));
        }
    }
}
