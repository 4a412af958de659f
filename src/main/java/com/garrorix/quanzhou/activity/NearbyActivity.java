/*
 * Lists merchants near the user, with three spinner filters (range, sort order, category), paged
 * loading behind a footer, and a map button. A load can start three ways: from reload, from
 * onResume, or from the listener and task classes, each given this activity. Each page reaches
 * applyResult, which appends it to merchantList and publishes that list to
 * AppManager.tempMerchantList. Once every result is shown, applyResult switches the footer to its
 * end view. onResume chooses between a fresh load at the last known location and a one-time reuse
 * of AppManager.tempNList, depending on AppManager.isFreshNear.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.mapapi.geocoder.Geocoder;
import com.garrorix.model.Category2;
import com.garrorix.model.OrderPageResult;
import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.FilterAdapter2;
import com.garrorix.quanzhou.adapter.FilterAdapter3;
import com.garrorix.quanzhou.adapter.NearbyAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LoadController;
import com.garrorix.quanzhou.core.LocationHelper;

import java.util.ArrayList;

public class NearbyActivity extends ExBottomActivity {
    ArrayList merchantList = null;
    ArrayList itemList;
    ArrayList categoryList;
    Category2[] categories;
    NearbyAdapter merchantAdapter;
    FilterAdapter2 rangeAdapter;
    FilterAdapter2 sortAdapter;
    FilterAdapter3 categoryAdapter;
    ListView nearbyListView;
    LinearLayout loadMoreBar;
    LinearLayout loadMoreNull;
    View loadMoreFooter;
    ProgressDialog progressDialog;
    RequestFactory apiClient;
    int index;
    TextView noDataView, valueView;
    ImageView topButton;
    private TextView mapButton;
    boolean firstLoad = true;
    boolean loading;
    boolean ready = true;
    boolean needRefresh = false;
    Geocoder geocoder;
    private Spinner rangeSpinner;
    private Spinner orderSpinner;
    Spinner categorySpinner;
    /**
     * Parallel to rangeValues: the label at index i names the distance at index i.
     */
    private final String[] rangeLabels = new String[]{"1000米", "2000米", "5000米"};
    final Integer[] rangeValues = new Integer[]{1000, 2000, 5000};
    /**
     * Parallel to orderValues by index, so both arrays must keep the same order and length.
     */
    private final String[] orderLabels = new String[]{"热门度优先", "距离优先", "折扣券优先"};
    final Integer[] orderValues = new Integer[]{
            2,
            6,
            7,
    };
    /**
     * Defaults are index 2 for range (5000) and index 1 for sort (orderValues[1], which is 6).
     * They match the spinner selections made in onCreate. categoryId -1 matches the id of the
     * "全部分类" entries built in buildCategories.
     */
    int rangeValue = rangeValues[2];
    int categoryId = -1;
    int orderValue = orderValues[1];
    boolean loadingMore = false;
    int totalCount = 0;
    int pageNo = 1;
    /**
     * Installed on the category spinner only when no categories are available (see onCreate).
     */
    View.OnTouchListener categoryTouchListener = new NearbyTouchListener(this);

    /**
     * loading is set here and cleared in applyResult once a page has been stored.
     */
    static void markLoading(NearbyActivity activity) {
        activity.loading = true;
    }

    /*
     * 生成所有分类
     */
    final void buildCategories() {
        // The root list starts with an "all" entry: id -1, nullLen 0, and an empty sub-list.
        Category2 c2 = new Category2();
        c2.setId(-1);
        c2.setName("全部分类");
        c2.setNullLen(0);
        c2.setCategoryArrayList(new ArrayList());
        categoryList.add(c2);

        // Each top category gets its own sub-list. It holds an "all" entry (id -1, nullLen 0),
        // then a copy of the category itself (nullLen 1), then its children, each set to nullLen
        // 2. A category with three children therefore gets five entries. The category objects
        // themselves are modified: the category gets nullLen 1 and the new sub-list.
        for (Category2 category1 : categories) {
            ArrayList subList = new ArrayList();

            Category2 sc = new Category2();
            sc.setId(-1);
            sc.setName("全部分类");
            sc.setNullLen(0);
            subList.add(sc);

            sc = new Category2();
            sc.setId(category1.getId());
            sc.setName(category1.getName());
            sc.setNullLen(1);
            subList.add(sc);

            for (Category2 category2 : category1.getCategoryList()) {
                category2.setNullLen(2);
                subList.add(category2);
            }

            category1.setNullLen(1);
            category1.setCategoryArrayList(subList);
            categoryList.add(category1);
        }

        // When onCreate calls this method, the adapter does not exist yet. It is created
        // afterwards from the filled categoryList, so the notify only matters for later calls.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 将得到的结果存入adapter，提醒adapter重绘。
     */
    final void applyResult(OrderPageResult orderPageResult) {
        loadingMore = false;
        // totalCount takes the server total. A total of 0 shows the no-data text.
        totalCount = orderPageResult.total;
        // 未搜索到数据
        if (totalCount == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        // 保存本次操作的结果
        if (orderPageResult.list != null && orderPageResult.list.size() != 0) {
            // AppManager.tempMerchantList receives the same list object, not a copy, so later
            // changes to merchantList are visible through it.
            merchantList.addAll(orderPageResult.list);
            AppManager.tempMerchantList = merchantList;
            merchantAdapter.notifyDataSetChanged();
        } else {
            // An empty page means nothing more can come. Setting totalCount to the current size
            // makes the end-of-list check below succeed.
            totalCount = merchantList.size();
        }
        loading = false;
        // End state: with total 25 and 25 items loaded, the loading bar is hidden and the "no
        // more" view is shown. This only happens while the footer is attached.
        if (merchantList.size() >= totalCount && nearbyListView.getFooterViewsCount() > 0 && loadMoreFooter != null) {
            loadMoreBar.setVisibility(View.GONE);
            loadMoreNull.setVisibility(View.VISIBLE);
        }
    }

    static void clearFirstLoad(NearbyActivity activity) {
        activity.firstLoad = false;
    }

    /*
     * 清空结果并重新加载
     */
    static void reload(NearbyActivity activity) {
        // Resets paging and clears the list before loading. The adapter is notified right away so
        // the list is never shown with stale rows during the request.
        activity.totalCount = 0;
        activity.pageNo = 1;
        if (activity.nearbyListView.getFooterViewsCount() == 0 && activity.loadMoreFooter != null) {
            activity.loadMoreFooter.setVisibility(View.GONE);
        }
        activity.merchantList.clear();
        activity.merchantAdapter.notifyDataSetChanged();
        activity.noDataView.setVisibility(View.GONE);
        activity.topButton.setVisibility(View.GONE);
        new LoadNearbyTask(activity, true).execute(new Void[]{null});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby);
        /** 初始化清空缓存 */
        AppManager.tempMerchantList = null;
        geocoder = new Geocoder(this);
        noDataView = (TextView) findViewById(R.id.tvNoData);
        valueView = (TextView) findViewById(R.id.tvValue);
        String mAddress = AppManager.INSTANCE.getAddress(); // 定位出来的详细地址全名
        // The located address is shown only when it is non-null and non-empty. Otherwise valueView
        // keeps its layout visibility.
        if (mAddress == null || "".equals(mAddress)) {
        } else {
            valueView.setVisibility(View.VISIBLE);
            valueView.setText(mAddress);
        }
        rangeSpinner = (Spinner) findViewById(R.id.rangeSpinner);
        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        orderSpinner = (Spinner) findViewById(R.id.orderSpinner);

        rangeAdapter = new FilterAdapter2(this, rangeLabels);
        sortAdapter = new FilterAdapter2(this, orderLabels);
        // The adapters' selected indices and the spinners' initial selections must match the
        // defaults of rangeValue and orderValue.
        rangeAdapter.setSelectedIndex(2);
        sortAdapter.setSelectedIndex(1);
        rangeSpinner.setAdapter(rangeAdapter);
        orderSpinner.setAdapter(sortAdapter);
        rangeSpinner.setSelection(2, true);
        orderSpinner.setSelection(1, true);
        if (AppManager.INSTANCE.getCategoryList() != null && AppManager.INSTANCE.getCategoryList().length > 0) {
            try {
                // If the clone throws, categories stays null. The category spinner then gets
                // categoryTouchListener instead of a built list.
                categories = AppManager.INSTANCE.cloneCategoryList();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
		/*
         * ！！！注意，这里是判断的根categoryList长度不为0或者null
		 */
        categoryList = new ArrayList();
        itemList = new ArrayList();
        // categoryList must exist before buildCategories runs, because buildCategories adds to it.
        if (categories == null || categories.length == 0) {
            categorySpinner.setOnTouchListener(categoryTouchListener);
        } else {
            buildCategories();
        }
        categoryAdapter = new FilterAdapter3(this, categoryList);
        categoryAdapter.setSelectedIndex(0);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new NearbyCategorySelectedListener(this));
        rangeSpinner.setOnItemSelectedListener(new NearbyRangeSelectedListener(this));
        orderSpinner.setOnItemSelectedListener(new NearbyOrderSelectedListener(this));

        nearbyListView = (ListView) findViewById(R.id.nearbyListView);
        nearbyListView.setDividerHeight(0);
        loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreFooter.setVisibility(View.GONE);
        nearbyListView.setFooterDividersEnabled(false);
        nearbyListView.addFooterView(loadMoreFooter);
        loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
        loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);
        loadMoreFooter.setOnClickListener(new NearbyNoOpClickListener(this));
        merchantList = new ArrayList();

        merchantAdapter = new NearbyAdapter(this, merchantList, nearbyListView);
        nearbyListView.setAdapter(merchantAdapter);
        nearbyListView.setOnItemClickListener(new NearbyItemClickListener(this));
        nearbyListView.setOnScrollListener(new NearbyScrollListener(this));

        topButton = (ImageView) findViewById(R.id.btnTop);
        topButton.setOnClickListener(new NearbyClearSearchListener(this));

        mapButton = (TextView) findViewById(R.id.btnSearchOnMap);
        mapButton.setOnClickListener(new NearbyMapClickListener(this));
        handler = new NearbyHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing happens on resume while AppManager.MY_PID is 0.
        if (AppManager.MY_PID != 0) {
            if (AppManager.isFreshNear) {
                AppManager.tempNList = null;
                // The Address carries only coordinates, taken from the last location fix. With no
                // fix, tempLoc is set to null.
                Address address = new Address(null);
                if (LocationHelper.lastLocation != null) {
                    address.setLongitude(LocationHelper.lastLocation.getLongitude());
                    address.setLatitude(LocationHelper.lastLocation.getLatitude());
                    AppManager.tempLoc = address;
                } else {
                    AppManager.tempLoc = null;
                }
                totalCount = 0;
                pageNo = 1;
                merchantList.clear();
                merchantAdapter.notifyDataSetChanged();
                new LoadNearbyTask(this, true).execute(new Void[0]);
            } else {
                // The cached result is reused only this once: the flag is set back to true, so the
                // next resume loads fresh. The cache is applied only when its code is 1. The list
                // is cleared and reset first so applyResult does not append to old rows.
                AppManager.isFreshNear = true;
                if (AppManager.tempNList != null && AppManager.tempNList.code == 1) {
                    totalCount = 0;
                    pageNo = 1;
                    merchantList.clear();
                    merchantAdapter.notifyDataSetChanged();
                    applyResult(AppManager.tempNList);
                    LoadController.scrollToTop(nearbyListView);
                }
            }
        }
    }

}
