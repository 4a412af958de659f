/*
 * Shows paged search results for a keyword, with three spinners for range (areas), category and
 * sort order. onCreate reads the keyword, ids and preselected indices from the extras and gets the
 * category and area lists through AppManager's clone methods. It then wires the spinners, result
 * list, footer and map button, and starts the first SearchResult2LoadTask. The static helpers are
 * the entry points the separate listener and task classes use to change this screen's state, build
 * the two-level filter lists and reload results from the first page.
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

import com.garrorix.api.RequestFactory;
import com.garrorix.model.Area;
import com.garrorix.model.Category2;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.FilterAdapter;
import com.garrorix.quanzhou.adapter.FilterAdapter2;
import com.garrorix.quanzhou.adapter.FilterAdapter3;
import com.garrorix.quanzhou.adapter.NearbyAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

public class SearchResult2Activity extends ExActivity {
    /**
     * These are attached to the category and range spinners only when the matching list is missing
     * or empty at creation.
     */
    View.OnTouchListener categoryTouchListener = new SearchResult2ListTouchListener(this);
    View.OnTouchListener areaTouchListener = new SearchResult2GridTouchListener(this);

    /**
     * sortLabels and orderValues are parallel by position. orderValue starts at orderValues[0],
     * which matches the order spinner's initial selection 0.
     */
    private final String[] sortLabels = new String[]{"热门度优先", "距离优先", "折扣券优先"};
    final Integer[] orderValues = new Integer[]{2, 6, 7};

    Spinner rangeSpinner;
    private Spinner orderSpinner;
    Spinner categorySpinner;

    boolean areaFilterReady = true;
    FilterAdapter areaAdapter;
    boolean categoryFilterReady = true;
    FilterAdapter3 categoryAdapter;
    FilterAdapter2 orderAdapter;

    boolean sortedFlag = false;
    boolean rangeFlag = true;
    boolean categoryFlag = true;
    boolean areaFlag = false;

    /**
     * -1 marks "none" for these ids and indices. onCreate overwrites pidIndex and midIndex from
     * the extras, and resolveSelectedIndices treats -2 in both as still unresolved.
     */
    int catId = -1;
    int areaId = -1;
    int pidIndex = -1;
    int midIndex = -1;
    int parentId = -1;
    int selectedId = -1;

    Category2[] categories;
    Area[] areas;

    ArrayList areaItems;
    ArrayList subAreaItems;
    ArrayList categoryItems;
    ArrayList subCategoryItems;

    int offset;
    boolean initialSelection = true;
    int orderValue = this.orderValues[0];
    /**
     * reloadResults resets pageIndex and nextPage to 0 and 1 before each fresh load.
     */
    int pageIndex = 0;
    int nextPage = 1;
    private String keyword = "";
    boolean hasMore;

    ListView resultList;
    View footerView;
    NearbyAdapter resultAdapter;
    ArrayList results;

    private TextView titleView;
    LinearLayout loadMoreBar;
    LinearLayout loadMoreNull;
    TextView summaryView;
    private TextView mapButton;
    ImageView topButton;

    RequestFactory service;
    ProgressDialog progressDialog;

    /**
     * These static setters let the listener and task classes clear flags on this activity.
     */
    static void clearInitialSelection(SearchResult2Activity activity) {
        activity.initialSelection = false;
    }

    static void clearRangeFlag(SearchResult2Activity activity) {
        activity.rangeFlag = false;
    }

    /**
     * Restarts paging from page 0. It resets the counters, hides the footer, empties the results
     * and refreshes the adapter, then starts a load task with true. When no footer is attached, it
     * also shows the footer's load bar and hides its empty view.
     */
    static void reloadResults(SearchResult2Activity activity) {
        activity.pageIndex = 0;
        activity.nextPage = 1;
        if (activity.resultList.getFooterViewsCount() == 0 && activity.footerView != null) {
            activity.loadMoreBar.setVisibility(View.VISIBLE);
            activity.loadMoreNull.setVisibility(View.GONE);
        }
        activity.footerView.setVisibility(View.GONE);
        activity.results.clear();
        activity.resultAdapter.notifyDataSetChanged();
        new SearchResult2LoadTask(activity, true).execute(new Void[0]);
    }

    static void clearAreaFilterReady(SearchResult2Activity activity) {
        activity.areaFilterReady = false;
    }

    // Each top-level category carries its own list: an "all" entry, itself, then its children.
    static void buildCategoryItems(SearchResult2Activity activity) {
        // categoryItems is appended to without being cleared first, so each call adds a full new
        // set. With two categories, it gains three entries.
        Category2 allCategories = new Category2();
        allCategories.setId(-1);
        allCategories.setName("全部分类");
        allCategories.setNullLen(0);
        allCategories.setCategoryArrayList(new ArrayList());
        activity.categoryItems.add(allCategories);
        // categories must be non-null, or the for-each throws. For example, a category A with 3
        // children gets the list [all, copy of A, child1, child2, child3], with nullLen 0, 1, 2,
        // 2, 2.
        for (Category2 category : activity.categories) {
            ArrayList items = new ArrayList<>();
            Category2 allItem = new Category2();
            allItem.setId(-1);
            allItem.setName("全部分类");
            allItem.setNullLen(0);
            items.add(allItem);
            Category2 selfItem = new Category2();
            selfItem.setId(category.getId());
            selfItem.setName(category.getName());
            selfItem.setNullLen(1);
            items.add(selfItem);
            // The children are the objects returned by getCategoryList, so their nullLen changes
            // in place. The top-level category is also changed in place and added itself, not a
            // copy.
            for (Category2 child : category.getCategoryList()) {
                child.setNullLen(2);
                items.add(child);
            }
            category.setNullLen(1);
            category.setCategoryArrayList(items);
            activity.categoryItems.add(category);
        }
        // The adapter may not exist yet, so a refresh is only sent to an adapter that is already
        // set.
        if (activity.categoryAdapter != null) {
            activity.categoryAdapter.notifyDataSetChanged();
        }
    }

    // Each top-level area carries its own list: an "all" entry, itself, then its children.
    static void buildAreaItems(SearchResult2Activity activity) {
        // Uses the same layout as buildCategoryItems: a leading entry with id -1 and nullLen 0,
        // then each area with its own list of that entry, a copy of itself at nullLen 1 and its
        // children at nullLen 2. areaItems is not cleared first, and areas must be non-null.
        Area allAreas = new Area();
        allAreas.id = -1;
        allAreas.name = "全部区域";
        allAreas.setNullLen(0);
        allAreas.setAreaArrayList(new ArrayList());
        activity.areaItems.add(allAreas);
        for (Area area : activity.areas) {
            ArrayList items = new ArrayList<>();
            Area allItem = new Area();
            allItem.id = -1;
            allItem.name = "全部区域";
            allItem.setNullLen(0);
            items.add(allItem);
            Area selfItem = new Area();
            selfItem.id = area.id;
            selfItem.name = area.name;
            selfItem.setNullLen(1);
            items.add(selfItem);
            // The child Area objects are changed in place, as are the top-level areas added below.
            for (Area child : area.getAreaList()) {
                child.setNullLen(2);
                items.add(child);
            }
            area.setNullLen(1);
            area.setAreaArrayList(items);
            activity.areaItems.add(area);
        }
        if (activity.areaAdapter != null) {
            activity.areaAdapter.notifyDataSetChanged();
        }
    }

    // Resolves the parent/child indices from parentId and selectedId when both are still unset (-2).
    static void resolveSelectedIndices(SearchResult2Activity activity) {
        // Runs only when both indices are -2. An areaId of -1 searches the categories; any other
        // areaId searches the areas.
        if (activity.pidIndex == -2 && activity.midIndex == -2) {
            if (-1 == activity.areaId) {
                if (activity.categories != null) {
                    int count = activity.categories.length;
                    for (int i = 0; i < count; i++) {
                        // For example, parentId 40, category ids [10, 40, 50], selectedId 41, and
                        // children of 40 with ids [41, 42] give pidIndex 1 and midIndex 0. With
                        // selectedId -1, midIndex becomes -1 as soon as the parent matches.
                        if (activity.categories[i].getId() == activity.parentId) {
                            activity.pidIndex = i;
                            if (-1 != activity.selectedId) {
                                int childCount = activity.categories[i].getCategoryList().length;
                                for (int j = 0; j < childCount; j++) {
                                    if (activity.categories[i].getCategoryList()[j].getId() == activity.selectedId) {
                                        activity.midIndex = j;
                                        return;
                                    }
                                }
                                // No child matched, so the search moves on to later parents. If no
                                // later parent matches, pidIndex keeps the last matching parent
                                // and midIndex stays -2.
                                continue;
                            }
                            activity.midIndex = -1;
                            return;
                        }
                    }
                }
            } else if (activity.areas != null) {
                // The area branch follows the same matching rules, using Area ids and getAreaList.
                int count = activity.areas.length;
                for (int i = 0; i < count; i++) {
                    if (activity.areas[i].id == activity.parentId) {
                        activity.pidIndex = i;
                        if (-1 != activity.selectedId) {
                            int childCount = activity.areas[i].getAreaList().length;
                            for (int j = 0; j < childCount; j++) {
                                if (activity.areas[i].getAreaList()[j].id == activity.selectedId) {
                                    activity.midIndex = j;
                                    return;
                                }
                            }
                            continue;
                        }
                        activity.midIndex = -1;
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);

        // getExtras() must be non-null here. getInt returns 0 for an absent key, so catId, areaId,
        // pidIndex and midIndex become 0 rather than -1 when missing, while parentId and
        // selectedId keep -1 unless their keys are present.
        Bundle extras = getIntent().getExtras();
        this.catId = extras.getInt("catId");
        this.areaId = extras.getInt("areaID");
        this.keyword = extras.getString("key");
        if (extras.containsKey("pid")) {
            this.parentId = extras.getInt("pid");
        }
        if (extras.containsKey("id")) {
            this.selectedId = extras.getInt("id");
        }
        this.pidIndex = extras.getInt(SearchExpandActivity.pidIndexExtraName);
        this.midIndex = extras.getInt(SearchExpandActivity.midIndexExtraName);

        topButton = ((ImageView) findViewById(R.id.btnTop));
        topButton.setOnClickListener(new SearchResult2ClearListener(this));

        summaryView = ((TextView) findViewById(R.id.tvDis));
        titleView = ((TextView) findViewById(R.id.tvResultTitle));
        titleView.setText(this.keyword);

        rangeSpinner = (Spinner) findViewById(R.id.spRange);
        categorySpinner = (Spinner) findViewById(R.id.spCategory);
        orderSpinner = (Spinner) findViewById(R.id.spOrder);

        // The order adapter and spinner both start at index 0, matching the initial orderValue.
        this.orderAdapter = new FilterAdapter2(this, this.sortLabels);
        this.orderAdapter.setSelectedIndex(0);
        this.orderSpinner.setAdapter(this.orderAdapter);
        this.orderSpinner.setSelection(0, true);

        // categories stays null when the shared list is null or empty, or when cloning throws. The
        // same holds for areas below.
        if ((AppManager.INSTANCE.getCategoryList() != null) && (AppManager.INSTANCE.getCategoryList().length > 0)) {
            try {
                this.categories = AppManager.INSTANCE.cloneCategoryList();
            } catch (CloneNotSupportedException e1) {
                e1.printStackTrace();
            }
        }

        if ((AppManager.INSTANCE.getAreaList() != null) && (AppManager.INSTANCE.getAreaList().length > 0)) {
            try {
                this.areas = AppManager.INSTANCE.cloneAreaList();
            } catch (CloneNotSupportedException e2) {
                e2.printStackTrace();
            }
        }

        // These lists start empty here; buildCategoryItems and buildAreaItems append to them.
        categoryItems = new ArrayList();
        subCategoryItems = new ArrayList();
        areaItems = new ArrayList();
        subAreaItems = new ArrayList();

        // With no categories at this point, the spinner gets a touch listener; the range spinner
        // is handled the same way when areas are missing.
        if ((this.categories == null) || (this.categories.length == 0)) {
            this.categorySpinner.setOnTouchListener(this.categoryTouchListener);
        }

        if ((this.areas == null) || (this.areas.length == 0)) {
            this.rangeSpinner.setOnTouchListener(this.areaTouchListener);
        }

        this.rangeSpinner.setOnItemSelectedListener(new SearchResult2FirstItemSelectedListener(this));
        this.categorySpinner.setOnItemSelectedListener(new SearchResult2SecondItemSelectedListener(this));
        this.orderSpinner.setOnItemSelectedListener(new SearchResult2ThirdItemSelectedListener(this));

        resultList = (ListView) findViewById(R.id.lvSearchResult);
        resultList.setDividerHeight(0);

        // The footer starts hidden with footer dividers off, and the list itself has a divider
        // height of 0.
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        footerView.setVisibility(View.GONE);
        resultList.setFooterDividersEnabled(false);
        resultList.addFooterView(footerView);

        // reloadResults toggles these two views when it restarts paging.
        loadMoreBar = ((LinearLayout) findViewById(R.id.llyLoadMoreBar));
        loadMoreNull = ((LinearLayout) findViewById(R.id.llyLoadMoreNull));

        results = new ArrayList();
        resultAdapter = new NearbyAdapter(this, this.results, resultList);
        resultList.setAdapter(this.resultAdapter);

        resultList.setOnItemClickListener(new SearchResult2ItemClickListener(this));
        resultList.setOnScrollListener(new SearchResult2ScrollListener(this));

        mapButton = ((TextView) findViewById(R.id.btnShowOnMap));
        mapButton.setOnClickListener(new SearchResult2MapClickListener(this));

        // Clears the static merchant list before the first load.
        AppManager.tempMerchantList = null;

        // Starts the first page with the same true argument that reloadResults passes.
        new SearchResult2LoadTask(this, true).execute(new Void[0]);
    }
}
