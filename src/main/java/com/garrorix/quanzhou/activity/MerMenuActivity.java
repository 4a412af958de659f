/*
 * Lists merchants in pages, with two tabs that open a shared, non-focusable `PopupWindow` for
 * picking a category or a district. `onCreate` wires each view to its listener classes, starts a
 * task that loads the filter lists, and loads the first result page only when `AppManager.isMenu`
 * is 1. Paging state (`pageOffset`, `pageNo`, `hasMore`, `loading`) is held in package-visible
 * fields so those helper classes can read and change it, and `reloadResults` resets that state
 * before fetching again.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.CategoryPopWindowAdapter;
import com.garrorix.quanzhou.adapter.MerchantMenuAdapter;
import com.garrorix.quanzhou.adapter.PopWindowAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MerMenuActivity extends ExActivity {

	TextView tabOneView;

	TextView tabTwoView;

	LinearLayout popCoverLayout;

	ImageView topButton;

	ListView filterListView;

	PopupWindow filterPopup;

	CategoryPopWindowAdapter categoryAdapter;

	PopWindowAdapter districtAdapter;

	List categoryItems;

	List districtItems;

	List resultItems;

	LinearLayout loadMoreNull;

	LinearLayout loadMoreBar;

	ListView resultListView;

	MerchantMenuAdapter resultAdapter;

	LinearLayout distanceLayout;

	ImageView disIcon;

	TextView disText;

	ImageView divider;

	TextView showOnMapButton;

	private LinearLayout resultSpinner;

	private View footerView;

	ProgressDialog progressDialog;

	/**
	 * Starts at offset 0 and page 1; `reloadResults` restores both values before refetching.
	 */
	int pageOffset = 0;

	int pageNo = 1;

	boolean loading;

	int pageCount;

	/**
	 * Both selections start at -1, which is not a valid list position.
	 */
	int selectedCategory = -1;

	int selectedDistrict = -1;

	int selectedFilter;

	boolean hasMore;

	boolean reloadRequested;

	// Clears the result list and loads the first page again.
	static void reloadResults(MerMenuActivity activity) {
		// The paging counters are reset first, so the task started below requests the first page
		// rather than continuing from where the old list ended.
		activity.pageOffset = 0;
		activity.pageNo = 1;
		// Swaps the footer back to its idle state while the list is emptied.
		activity.loadMoreBar.setVisibility(View.GONE);
		activity.loadMoreNull.setVisibility(View.VISIBLE);
		activity.resultItems.clear();
		// The adapter shares `resultItems`, so it must be told about the clear, or the list view
		// would keep showing stale rows.
		activity.resultAdapter.notifyDataSetChanged();
		activity.reloadRequested = true;
		new MerMenuLoadMerchantsTask(activity, true).execute();
	}

	// An empty first page has nothing to show on the map, so its button stays hidden.
	void showOnMap() {
		showOnMapButton.setVisibility(View.GONE);
	}

	/**
	 * Used by the helper classes, which only hold a reference to the activity.
	 */
	static void markHasMore(MerMenuActivity activity) {
		activity.hasMore = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While the filter popup is open, Back only closes it and resets `selectedFilter` to
			// 0; the event is consumed, so the screen stays open.
			if ((filterPopup != null) && filterPopup.isShowing()) {
				selectedFilter = 0;
				filterPopup.dismiss();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu_search_result);

		// `handler` is inherited, and it is created before the adapters below receive it.
		handler = new MerMenuMessageHandler(this);

		resultSpinner = (LinearLayout) findViewById(R.id.llResultSpinner);
		tabOneView = (TextView) findViewById(R.id.tv_tab_1);
		tabTwoView = (TextView) findViewById(R.id.tv_tab_2);

		popCoverLayout = (LinearLayout) findViewById(R.id.lly_popwindow_cover);

		View listviewLayout = LayoutInflater.from(this)
				.inflate(R.layout.listview, null);

		// The final `false` makes the popup non-focusable, so key events, including Back, still
		// reach `onKeyDown`.
		filterPopup = new PopupWindow(listviewLayout,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);

		filterPopup.setTouchable(true);

		filterListView = (ListView) filterPopup.getContentView().findViewById(
				R.id.lvSelected);

		topButton = (ImageView) findViewById(R.id.btnTop);
		distanceLayout = (LinearLayout) findViewById(R.id.tvDis);
		resultListView = (ListView) findViewById(R.id.lvSearchResult);

		resultListView.setDividerHeight(0);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.load_more_footer, null);

		resultListView.setFooterDividersEnabled(false);
		// The footer holds the load-more bar and its idle view, found right after by id.
		resultListView.addFooterView(footerView);

		loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
		loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);

		loadMoreBar.setVisibility(View.GONE);
		loadMoreNull.setVisibility(View.VISIBLE);

		showOnMapButton = (TextView) findViewById(R.id.btnShowOnMap);
		disIcon = (ImageView) findViewById(R.id.tvDis_img);
		disText = (TextView) findViewById(R.id.tvDis_text);
		divider = (ImageView) findViewById(R.id.line);

		// The filter task is started before the category and district lists and their adapters are
		// created just below.
		MerMenuLoadFilterDataTask task = new MerMenuLoadFilterDataTask(this,
				this);
		task.execute();

		resultItems = new ArrayList();
		categoryItems = new ArrayList();
		resultItems = new ArrayList();
		districtItems = new ArrayList();
		categoryAdapter = new CategoryPopWindowAdapter(this, categoryItems,
				handler);
		districtAdapter = new PopWindowAdapter(this, districtItems, handler);
		// The adapter is backed by `resultItems` itself, so later additions or clears show up
		// after `notifyDataSetChanged`.
		resultAdapter = new MerchantMenuAdapter(resultItems, MerMenuActivity.this);

		resultListView.setAdapter(resultAdapter);

		popCoverLayout.setOnClickListener(new MerMenuCloseClickListener(this));
		filterPopup.setOnDismissListener(new MerMenuDismissListener(this));
		tabOneView.setOnClickListener(new MerMenuCategoryToggleListener(this));
		tabTwoView.setOnClickListener(new MerMenuAreaToggleListener(this));
		topButton.setOnClickListener(new MerMenuHideBannerListener(this));
		resultListView.setOnItemClickListener(new MerMenuItemClickListener(
				this));
		resultListView.setOnScrollListener(new MerMenuScrollListener(this));
		showOnMapButton
				.setOnClickListener(new MerMenuMapButtonListener(this));

		// Discards the merchant list shared with the map screen, which makes a new empty list if
		// it finds this null.
		AppManager.tempMerchantList = null;

		// Unless `isMenu` is 1, no results are fetched: the spinner is hidden and the distance
		// control is shown instead.
		if (AppManager.isMenu == 1) {
			MerMenuLoadMerchantsTask loadTask = new MerMenuLoadMerchantsTask(this,
					true);
			loadTask.execute();
		} else {
			resultSpinner.setVisibility(View.GONE);
			distanceLayout.setVisibility(View.VISIBLE);
		}
	}
}
