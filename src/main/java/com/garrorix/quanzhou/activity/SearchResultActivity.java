/*
 * Shows a searchable, paged list of merchants for the keyword passed in the launching intent, with
 * three spinners that filter by area and category and choose the sort order. onCreate wires the
 * views and builds the filter lists from cloned AppManager data, then starts the first
 * SearchResultLoadTask. The listeners and tasks reach back into this activity's package-visible
 * fields, such as the page counters, the selection indexes and the results list, which share one
 * state. reloadResults is the single path that resets paging and clears the list before a fresh
 * load, so the page counters must stay in step with what is shown.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.model.Area;
import com.garrorix.model.Category2;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.FilterAdapter;
import com.garrorix.quanzhou.adapter.FilterAdapter2;
import com.garrorix.quanzhou.adapter.FilterAdapter3;
import com.garrorix.quanzhou.adapter.NearbyAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

public class SearchResultActivity extends ExActivity {
    boolean firstLoad = true;
    /**
     * Display labels for the sort spinner; index i pairs with orderValues[i], so both arrays must
     * keep the same length and order.
     */
    private final String[] orderOptions = {"热门度优先", "距离优先", "折扣券优先"};
    /**
     * Sort codes sent with the search; the default order is 2, taken from index 0 to match the
     * spinner's initial selection.
     */
    final Integer[] orderValues = {2, 6, 7};
    Category2[] categories;
    Area[] ranges;

    // 筛选
    Spinner categorySpinner;// 分类筛选控件
    Spinner rangeSpinner;// 范围筛选控件
    private Spinner orderSpinner;// 排序筛选控件

    ImageView backButton;
    String keyword;// 搜索
    ArrayList results;// 结果列表数据
    ListView resultList;// 结果列表
    LinearLayout loadMoreBar, loadMoreNull;
    TextView distanceText;

    NearbyAdapter resultAdapter;// 结果列表adapter
    FilterAdapter rangeAdapter;//区域数据
    FilterAdapter3 categoryAdapter;
    View loadMoreFooter;

    ApiClient apiClient;
    ProgressDialog progressDialog;
    FilterAdapter2 orderAdapter;

    ArrayList categoryItems;// 商家分类adapter
    ArrayList unusedCategoryList;//占位数据
    ArrayList rangeItems;// 商家范围adapter
    ArrayList unusedRangeList;// 占位数据
    boolean unusedFlag;
    int unusedCounter;
    private TextView titleText5;

    private TextView showMapButton;

    /**
     * -1 means no selection yet for the area and category spinners.
     */
    int rangeSelection = -1, categorySelection = -1;
    int currentOrder = orderValues[0];// 默认排序条件
    /**
     * Paging starts with nothing loaded and page 1 requested next; reloadResults restores exactly
     * these values.
     */
    int currentPage = 0, nextPage = 1;
    boolean refreshing = true, rangeChanged = false, hasMore = true, isScrolling = true, mapReady = false;

    /**
     * Used in place of a filter list when onCreate finds no category data.
     */
    View.OnTouchListener categoryTouchListener = new SearchResultLoadTouchListener(this);
    /**
     * Used in place of a filter list when onCreate finds no area data.
     */
    View.OnTouchListener rangeTouchListener = new SearchResultSpinnerTouchListener(this);

    /**
     * Builds a two-level list from categories into categoryItems: one leading entry with id -1 and
     * level 0, then each top category at level 1, holding a sub-list made of an id -1 entry at
     * level 0, a copy of the top category at level 1, and its children at level 2. For example,
     * two top categories, the first with three children, give categoryItems 3 entries and the
     * first sub-list 5. Requires categories and categoryItems to be non-null, and appends without
     * clearing, so a second call adds another full set.
     */
    final void buildCategoryItems() {
        Category2 category;
        Category2 subCategory;
        ArrayList subList;

        category = new Category2();//所有分类
        category.setId(-1);
        category.setName("全部分类");
        category.setNullLen(0);
        category.setCategoryArrayList(new ArrayList());
        categoryItems.add(category);

        for (Category2 topCategory : categories) {
            subList = new ArrayList();
            subCategory = new Category2();
            subCategory.setId(-1);
            subCategory.setName("全部分类");
            subCategory.setNullLen(0);
            subList.add(subCategory);

            subCategory = new Category2();
            subCategory.setId(topCategory.getId());
            subCategory.setName(topCategory.getName());
            subCategory.setNullLen(1);
            subList.add(subCategory);

            // The children are set to level 2 in place; they belong to the array onCreate got from
            // cloneCategoryList.
            for (Category2 subCategory2 : topCategory.getCategoryList()) {
                subCategory2.setNullLen(2);
                subList.add(subCategory2);
            }

            topCategory.setNullLen(1);
            topCategory.setCategoryArrayList(subList);
            categoryItems.add(topCategory);
        }

        // When called from onCreate the adapter does not exist yet, so this notify only matters
        // for a later call.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors buildCategoryItems for areas: a leading id -1 entry, then each top area holding a
     * sub-list of an id -1 entry, a level-1 copy of itself and its level-2 children. Requires
     * ranges and rangeItems to be non-null, and each call appends another full set.
     */
    final void buildRangeItems() {
        Area range;
        Area subRange;
        ArrayList subList;

        range = new Area();//所有区域
        range.id = -1;
        range.name = "全部区域";
        range.setNullLen(0);
        range.setAreaArrayList(new ArrayList());
        rangeItems.add(range);

        for (Area topRange : ranges) {
            subList = new ArrayList();
            subRange = new Area();
            subRange.id = -1;
            subRange.name = "全部区域";
            subRange.setNullLen(0);
            subList.add(subRange);

            subRange = new Area();
            subRange.id = topRange.id;
            subRange.name = topRange.name;
            subRange.setNullLen(1);
            subList.add(subRange);

            for (Area subRange2 : topRange.getAreaList()) {
                subRange2.setNullLen(2);
                subList.add(subRange2);
            }

            topRange.setNullLen(1);
            topRange.setAreaArrayList(subList);
            rangeItems.add(topRange);
        }

        if (rangeAdapter != null) {
            rangeAdapter.notifyDataSetChanged();
        }

    }

    // 重置分页并重新加载结果
    final void reloadResults() {
        currentPage = 0;
        nextPage = 1;
        // Shows the loading bar and hides the no-more bar only while the list has no footer and
        // the footer view exists.
        if (resultList.getFooterViewsCount() == 0 && loadMoreFooter != null) {
            loadMoreBar.setVisibility(View.VISIBLE);
            loadMoreNull.setVisibility(View.GONE);
        }
        // The footer stays hidden until the new load decides whether more pages exist.
        loadMoreFooter.setVisibility(View.GONE);
        results.clear();
        // Clearing the list and notifying before starting the task keeps the old page from showing
        // while the first page loads.
        resultAdapter.notifyDataSetChanged();
        new SearchResultLoadTask(this, true).execute();
    }

    /**
     * Static so that listener classes holding a reference to the activity can clear firstLoad.
     */
    static void handleFirstLoad(SearchResultActivity activity) {
        activity.firstLoad = false;
    }

    /**
     * Only clears hasMore; no filter field is touched.
     */
    static void resetFilters(SearchResultActivity activity) {
        activity.hasMore = false;
    }

    /**
     * 页面加载
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_result);

        // 搜索关键字
        keyword = getIntent().getExtras().getString("key");

        // 返回按钮
        backButton = (ImageView) findViewById(R.id.btnTop);
        backButton.setOnClickListener(new SearchResultHintDismissListener(
                this));

        distanceText = (TextView) findViewById(R.id.tvDis);

        titleText5 = (TextView) findViewById(R.id.tvResultTitle);
        titleText5.setText(keyword);

        // 区域
        rangeSpinner = (Spinner) findViewById(R.id.spRange);
        // 分类
        categorySpinner = (Spinner) findViewById(R.id.spCategory);
        // 排序
        orderSpinner = (Spinner) findViewById(R.id.spOrder);

        orderAdapter = new FilterAdapter2(this, orderOptions);
        // Index 0 is marked selected in the adapter and in the spinner, matching currentOrder's
        // default.
        orderAdapter.setSelectedIndex(0);
        orderSpinner.setAdapter(orderAdapter);
        orderSpinner.setSelection(0, true);

        // Filter data is cloned only when AppManager holds a non-empty list; otherwise categories
        // stays null and the touch listener below is used instead.
        if ((AppManager.INSTANCE.getCategoryList() != null)
                && (AppManager.INSTANCE.getCategoryList().length > 0)) {
            try {
                // On CloneNotSupportedException the trace is printed and categories stays null,
                // which leads to the same fallback as having no data.
                categories = AppManager.INSTANCE.cloneCategoryList();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if ((AppManager.INSTANCE.getAreaList() != null)
                && (AppManager.INSTANCE.getAreaList().length > 0)) {

            try {
                ranges = AppManager.INSTANCE.cloneAreaList();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
        // The lists are created before the build methods run, because those methods add to them.
        categoryItems = new ArrayList();
        unusedCategoryList = new ArrayList();
        rangeItems = new ArrayList();
        unusedRangeList = new ArrayList();

        if ((categories == null) || (categories.length == 0)) {
            categorySpinner.setOnTouchListener(categoryTouchListener);
        } else {
            buildCategoryItems();
        }

        if ((ranges == null) || (ranges.length == 0)) {
            rangeSpinner.setOnTouchListener(rangeTouchListener);
        } else {
            buildRangeItems();
        }

        // The adapter receives the list even when it is empty, so the spinner is always backed by
        // an adapter.
        categoryAdapter = new FilterAdapter3(this, categoryItems);
        categoryAdapter.setSelectedIndex(0);
        categorySpinner.setAdapter(categoryAdapter);

        rangeAdapter = new FilterAdapter(this, rangeItems);
        rangeAdapter.setSelectedPosition(0);
        rangeSpinner.setAdapter(rangeAdapter);

        rangeSpinner
                .setOnItemSelectedListener(new SearchResultCategorySelectedListener(
                        this));
        categorySpinner
                .setOnItemSelectedListener(new SearchResultAreaSelectedListener(
                        this));
        orderSpinner.setOnItemSelectedListener(new SearchResultSortSelectedListener(this));

        resultList = (ListView) findViewById(R.id.lvSearchResult);
        resultList.setDividerHeight(0);
        // The footer is inflated without a parent and hidden until a load needs it.
        loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreFooter.setVisibility(View.GONE);
        resultList.setFooterDividersEnabled(false);
        // The footer is added before setAdapter below; on older Android versions addFooterView
        // after setAdapter throws.
        resultList.addFooterView(loadMoreFooter);

        loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
        loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);

        results = new ArrayList();
        resultAdapter = new NearbyAdapter(this, results, resultList);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new SearchResultMerchantClickListener(this));
        resultList.setOnScrollListener(new SearchResultScrollListener(this));

        showMapButton = (TextView) findViewById(R.id.btnShowOnMap);
        showMapButton.setOnClickListener(new SearchResultMapClickListener(this));

        // Clears the shared merchant list before the first load so that no data from an earlier
        // screen is reused.
        AppManager.tempMerchantList = null;
        new SearchResultLoadTask(this, true).execute();
    }
}
