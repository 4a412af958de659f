/*
 * Shows the dishes of one category, taken from static lists held by MenuWaterActivity, in a
 * pull-to-refresh list. A side menu of categories slides in, and a bottom drawer lists the cart.
 * Tapping a dish goes through toggleDish, which adds the dish to selectedDishes or moves its
 * entries into removedDishes, keeping checkedNum and totalMoney in step. syncDishOrder copies cart
 * counts back to the dish lists, and buildOrderString turns removedDishes and selectedDishes into
 * one order string. Listener classes set flags such as needsRefresh and closeDrawerRequested
 * through static helpers, and onResume acts on those flags.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.CategoryGroup2;
import com.garrorix.model.Item;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.MenuListAdapter;
import com.garrorix.quanzhou.adapter.MyCartAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.ExpandSlidingDrawer;
import com.garrorix.quanzhou.widget.PullToRefreshListView;
import com.garrorix.quanzhou.widget.PullToRefreshScrollView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Set;

public class MenuListActivity extends ExActivity {
	ListView menuList;

	// Set when the dish list must be refreshed on resume
	boolean needsRefresh = false;
	/**
	 * Set through requestDrawerClose; onResume clears it and closes the cart drawer.
	 */
	boolean closeDrawerRequested = false;

	boolean isBusy = false;

	/**
	 * Slide distance of the side menu in pixels, converted from 160dp in onCreate; used for both
	 * slide directions.
	 */
	private int slideWidth;

	// Whether the side menu is closed
	boolean isMenuCollapsed = true;
	/**
	 * Time of the last accepted slide; moreclick and slideMenu ignore calls that come within 500
	 * ms of it.
	 */
	private long lastClickTime = 0;
	// Slide animation of the side menu
	private Animation slideAnimation;
	private SlideAnimationListener slideListener;

	// Buffer for the order string
	StringBuilder orderBuilder;
	TextView backButton;
	/**
	 * Set by toggleDish and markOrderChanged whenever the cart content changes.
	 */
	boolean orderChanged = false;

	PullToRefreshListView pullRefreshList;
	/** Dish list adapter */
	MenuListAdapter menuAdapter;

	private ListView contentList;

	LinearLayout maskView;

	/** Shopping cart adapter */
	MyCartAdapter selectedAdapter;

	private ImageView waterfallButton;
	private ImageView listButton;

	// Sliding drawer holding the cart
	private ExpandSlidingDrawer drawer;
	RelativeLayout drawerHandle;

	private LinearLayout cleanUpButton;

	// Shopping cart message
	TextView messageText;

	private LinearLayout sidebarLayout;
	private LinearLayout categoryLayer;
	private LinearLayout allLayout;
	TextView checkNumText;
	TextView checkMoneyText;
	TextView sidebarTitle;
	private TextView rightButton;
	private ImageView topImage;
	/**
	 * Cleared only through markVisited.
	 */
	boolean isFirstVisit = true;
	private boolean isResumed;

	/**
	 * Shows the shared total rounded to one decimal (half-even), leaving the total itself exact.
	 * The display drops ".0": 12.349 shows "12.3", 15.0 shows "15".
	 */
	final void updateCheckMoney() {
		double shownMoney = BigDecimal
				.valueOf(MenuWaterActivity.totalMoney).setScale(1,
						BigDecimal.ROUND_HALF_EVEN).doubleValue();
		// Casting to int truncates, so only a nonzero fraction left after rounding keeps the
		// decimal in the text.
		if (shownMoney
				- (int) shownMoney > 0.0) {
			checkMoneyText.setText(shownMoney
					+ "");
		} else {
			checkMoneyText.setText((int) shownMoney
					+ "");
		}
	}

	/**
	 * Shows the name of the category at currentCatIndex and gives the adapter the current dish
	 * list; currentCatIndex must be a valid index into categories.
	 */
	final void showSidebarCategory() {
		sidebarLayout.setVisibility(View.VISIBLE);
		sidebarTitle.setText(((CategoryGroup2) MenuWaterActivity.categories
				.get(MenuWaterActivity.currentCatIndex)).catName);
		menuAdapter.setItems(MenuWaterActivity.dishes);
	}

	/**
	 * Refreshes the count and money texts, then inflates one sidebar row per category. Each row is
	 * tagged with its category index and shares categoryClickListener; rows are appended, so the
	 * layer must be empty first.
	 */
	private void fillCategoryRows() {
		checkNumText.setText(MenuWaterActivity.checkedNum + "");
		updateCheckMoney();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < MenuWaterActivity.categories.size(); i++) {
			View layout = inflater.inflate(R.layout.sidebar_menu_row, null);
			layout.setTag(i);
			TextView nameView = (TextView) layout.findViewById(R.id.tvName);
			nameView.setText(((CategoryGroup2) MenuWaterActivity.categories.get(i)).catName);
			layout.setOnClickListener(categoryClickListener);
			categoryLayer.addView(layout);
		}
	}

	private View.OnClickListener categoryClickListener = new CategoryClickListener(this);

	/**
	 * Toggles the side menu. When collapsed, the mask is shown and allLayout slides right by
	 * slideWidth; otherwise it slides back left. isMenuCollapsed is not changed here, and
	 * slideListener is attached to the new animation.
	 */
	public void moreclick(View v) {
		if ((System.currentTimeMillis() - lastClickTime) > 500) {
			if (isMenuCollapsed) {
				maskView.setVisibility(View.VISIBLE);
				slideAnimation = new TranslateAnimation(0.0f, slideWidth, 0.0f,
						0.0f);
			} else {
				slideAnimation = new TranslateAnimation(0.0f, -slideWidth,
						0.0f, 0.0f);
			}
			// Keeps allLayout at the end position after the 200 ms slide.
			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200);
			allLayout.setAnimation(slideAnimation);
			slideAnimation.setAnimationListener(slideListener);
			allLayout.invalidate();
			lastClickTime = System.currentTimeMillis();
		}
	}

	/**
	 * Builds a leftward slide and attaches it to allLayout only when the menu is open, under the
	 * same 500 ms guard as moreclick.
	 */
	final void slideMenu() {
		if ((System.currentTimeMillis() - lastClickTime) > 500) {
			slideAnimation = new TranslateAnimation(0.0f, -slideWidth, 0.0f,
					0.0f);
			if (!isMenuCollapsed) {
				allLayout.setAnimation(slideAnimation);
			}
			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200);
			allLayout.invalidate();
			slideAnimation.setAnimationListener(slideListener);
			lastClickTime = System.currentTimeMillis();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the side menu is open, Back closes it and consumes the key instead of leaving the
		// screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !isMenuCollapsed) {
			slideMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets the pull labels to the names of the previous and next categories, and hides the pull
	 * direction at either end with a fixed text. Example: with 3 categories and currentCatIndex 0,
	 * pull-down is hidden and pull-up shows the name of category 1.
	 */
	final void updateDrawerHints() {
		String br, bs;

		if (MenuWaterActivity.currentCatIndex > 0) {
			bs = ((CategoryGroup2) MenuWaterActivity.categories
					.get(MenuWaterActivity.currentCatIndex - 1)).catName;
			pullRefreshList.setPullDownMode("show");
		} else {
			bs = "亲，到顶了";
			pullRefreshList.setPullDownMode("hide");
		}

		if (MenuWaterActivity.currentCatIndex + 1 < MenuWaterActivity.categories
				.size()) {
			br = ((CategoryGroup2) MenuWaterActivity.categories
					.get(MenuWaterActivity.currentCatIndex + 1)).catName;
			pullRefreshList.setPullUpMode("show");
		} else {
			br = "亲，到底了";
			pullRefreshList.setPullUpMode("hide");
		}
		pullRefreshList.setCategoryLabels(bs, br);
	}

	/**
	 * Passes the dish at this index of dishes as a Serializable under "dishInfo" and starts screen
	 * index 55 through AppManager.
	 */
	static void showDishDetail(int position) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("dishInfo", (Serializable) MenuWaterActivity.dishes.get(position));
		AppManager.INSTANCE.startActivityByIndex(55, bundle);
	}

	/**
	 * Adds the dish at the given position to the cart, or removes it (and its
	 * sub-items) if it is already ordered. Dishes with sub-items open a
	 * selection dialog instead.
	 */
	static void toggleDish(MenuListActivity activity, int position) {
		Item dish = (Item) MenuWaterActivity.dishes.get(position);
		// Rows whose id is -1 are ignored entirely.
		if (dish.id != -1) {
			// Remembered so that onCreateDialog can find the dish whose sub-items it lists.
			activity.selectedIndex = position;
			// A nonzero count means the dish is already ordered, so this branch removes it.
			if (dish.orderN != 0) {
				activity.orderChanged = true;
				MyOrderActivity.needLoad = true;
				// For a plain dish, the first cart entry with the same id moves to removedDishes.
				// Its price times its count comes off totalMoney, and checkedNum drops by one
				// entry. Example: price 12.5 ordered 2 takes 25 off. If no entry matches, nothing
				// changes.
				if (dish.type == 0) {
					for (int i = 0; i < MenuWaterActivity.selectedDishes.size(); i++) {
						Item selected = (Item) MenuWaterActivity.selectedDishes.get(i);
						if (dish.id == selected.id) {
							MenuWaterActivity.removedDishes.put("" + selected.id, selected);
							MenuWaterActivity.selectedDishes.remove(i);
							activity.menuAdapter.notifyDataSetChanged();
							MenuWaterActivity.checkedNum--;
							MenuWaterActivity.totalMoney -= Double.valueOf(dish.price) * dish.orderN;
							dish.orderN = 0;
							activity.checkNumText.setText("" + MenuWaterActivity.checkedNum);
							activity.updateCheckMoney();
							return;
						}
					}
					return;
				}
				// A dish with sub-items is zeroed first. Each ordered child then takes its own
				// cost and one entry off the totals. Every child, ordered or not, has its first
				// matching cart entry moved to removedDishes.
				dish.orderN = 0;
				int size = dish.nestedlist.size();
				for (int i = 0; i < size; i++) {
					Item child = (Item) dish.nestedlist.get(i);
					if (child.orderN != 0) {
						MenuWaterActivity.checkedNum--;
						MenuWaterActivity.totalMoney -= child.orderN * Double.valueOf(child.price);
						child.orderN = 0;
					}
					for (int j = 0; j < MenuWaterActivity.selectedDishes.size(); j++) {
						Item selected = (Item) MenuWaterActivity.selectedDishes.get(j);
						if (child.id == selected.id) {
							MenuWaterActivity.removedDishes.put("" + selected.id, selected);
							MenuWaterActivity.selectedDishes.remove(j);
							break;
						}
					}
				}
				activity.menuAdapter.notifyDataSetChanged();
				activity.checkNumText.setText("" + MenuWaterActivity.checkedNum);
				activity.updateCheckMoney();
				return;
			}
			// For a dish not yet ordered, a plain dish enters the cart with count 1. A dish with a
			// non-empty sub-item list opens dialog 4674 to choose sub-items instead.
			if (dish.type == 0) {
				activity.orderChanged = true;
				MyOrderActivity.needLoad = true;
				dish.orderN = 1;
				MenuWaterActivity.selectedDishes.add(dish);
				activity.menuAdapter.notifyDataSetChanged();
				MenuWaterActivity.checkedNum++;
				MenuWaterActivity.totalMoney += Double.valueOf(dish.price);
				activity.checkNumText.setText("" + MenuWaterActivity.checkedNum);
				activity.updateCheckMoney();
			} else if (dish.nestedlist != null && dish.nestedlist.size() != 0) {
				activity.showDialog(4674);
			}
		}
	}

	/**
	 * Copies the order count of the cart entry at the given position back to
	 * the matching dishes of the current list and of all categories.
	 */
	static void syncDishOrder(int position) {
		Item selected = (Item) MenuWaterActivity.selectedDishes.get(position);
		// Sub-item entries (type 2) find their parent through pid. In each category's
		// firstMenuList the parent's count becomes the sum of its children's counts; for example,
		// children at 2 and 1 give the parent 3. Parents in dishes keep their old count until
		// onResume re-sums them.
		if (selected.type == 2) {
			for (int i = 0; i < MenuWaterActivity.dishes.size(); i++) {
				Item dish = (Item) MenuWaterActivity.dishes.get(i);
				if (selected.pid == dish.id) {
					for (int j = 0; j < dish.nestedlist.size(); j++) {
						if (selected.id == ((Item) dish.nestedlist.get(j)).id) {
							((Item) dish.nestedlist.get(j)).orderN = selected.orderN;
						}
					}
				}
			}
			for (int i = 0; i < MenuWaterActivity.categories.size(); i++) {
				CategoryGroup2 category = (CategoryGroup2) MenuWaterActivity.categories.get(i);
				if (category.firstMenuList != null && category.firstMenuList.size() != 0) {
					for (int j = 0; j < category.firstMenuList.size(); j++) {
						Item dish = (Item) category.firstMenuList.get(j);
						if (selected.pid == dish.id) {
							int total = 0;
							for (int k = 0; k < dish.nestedlist.size(); k++) {
								Item child = (Item) dish.nestedlist.get(k);
								if (selected.id == child.id) {
									child.orderN = selected.orderN;
								}
								total += child.orderN;
							}
							dish.orderN = total;
							break;
						}
					}
				}
			}
			return;
		}
		// Other entries match dishes directly by id, in the current list and in every category.
		for (int i = 0; i < MenuWaterActivity.dishes.size(); i++) {
			Item dish = (Item) MenuWaterActivity.dishes.get(i);
			if (selected.id == dish.id) {
				dish.orderN = selected.orderN;
			}
		}
		for (int i = 0; i < MenuWaterActivity.categories.size(); i++) {
			CategoryGroup2 category = (CategoryGroup2) MenuWaterActivity.categories.get(i);
			if (category.firstMenuList != null && category.firstMenuList.size() != 0) {
				for (int j = 0; j < category.firstMenuList.size(); j++) {
					Item dish = (Item) category.firstMenuList.get(j);
					if (selected.id == dish.id) {
						dish.orderN = selected.orderN;
						break;
					}
				}
			}
		}
	}

	/**
	 * These static setters let the separate listener classes change this activity's fields.
	 */
	static void markVisited(MenuListActivity activity) {
		activity.isFirstVisit = false;
	}

	static void requestDrawerClose(MenuListActivity activity) {
		activity.closeDrawerRequested = true;
	}

	/**
	 * Confirming runs ClearOrderDialogListener; cancelling runs DismissDialogListener2.
	 */
	static void showClearConfirmDialog(MenuListActivity activity) {
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("真的要清空吗？")
				.setPositiveButton("清空", new ClearOrderDialogListener(activity))
				.setNegativeButton("取消", new DismissDialogListener2(activity))
				.show();
	}

	static void markOrderChanged(MenuListActivity activity) {
		activity.orderChanged = true;
	}

	static void requestRefresh(MenuListActivity activity) {
		activity.needsRefresh = true;
	}

	/**
	 * Builds "id:count" pairs separated by commas; removed dishes are listed
	 * with a count of 0.
	 */
	static String buildOrderString(MenuListActivity activity) {
		StringBuilder builder = activity.orderBuilder;
		// Reuses the activity's one buffer and clears it first, so text from the previous call
		// never leaks in.
		builder.setLength(0);
		for (String id : (Set<String>) MenuWaterActivity.removedDishes.keySet()) {
			builder.append(id);
			builder.append(":0,");
		}
		for (Item dish : (ArrayList<Item>) MenuWaterActivity.selectedDishes) {
			builder.append(dish.id);
			builder.append(":");
			builder.append(dish.orderN);
			builder.append(",");
		}
		// Drops the trailing comma. For example, removed id "7" and a cart entry id 3 with count 2
		// give "7:0,3:2". Empty lists give an empty string. Removed ids come in the map's key
		// order.
		if (-1 != builder.lastIndexOf(",")) {
			builder.deleteCharAt(builder.lastIndexOf(","));
		}
		return builder.toString();
	}

	private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new MenuItemLongClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_list);

		// The scroll-view variant of the layout is hidden; only the list variant is used.
		PullToRefreshScrollView pullToRefreshScrollView = (PullToRefreshScrollView) this
				.findViewById(R.id.pull_refresh_scrollview);
		pullToRefreshScrollView.setVisibility(View.GONE);

		orderBuilder = new StringBuilder(200);

		// handler is inherited from ExActivity and is replaced with one bound to this screen.
		handler = new MenuMessageHandler(this);

		rightButton = (TextView) findViewById(R.id.btnTopRight);
		rightButton.setOnClickListener(new MenuBackClickListener(this));

		topImage = (ImageView) findViewById(R.id.btnTop);

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullRefreshList.setPullLabels("下拉浏览上一分类", "上拉浏览下一分类");
		// Runs before any pull can happen, so the labels and pull modes match the starting
		// category.
		updateDrawerHints();

		pullRefreshList.setVisibility(View.VISIBLE);

		pullRefreshList.setOnRefreshListener(new CategoryNavListener(this));

		menuList = (ListView) pullRefreshList.getRefreshableView();
		menuList.setDivider(null);

		// The same empty layout serves as header and footer. The header shifts the positions
		// ListView reports to listeners by one from the adapter's positions.
		View footer = LayoutInflater.from(MenuListActivity.this).inflate(
				R.layout.load_null_footer14, null);
		View header = LayoutInflater.from(MenuListActivity.this).inflate(
				R.layout.load_null_footer14, null);
		menuList.setHeaderDividersEnabled(false);
		menuList.setFooterDividersEnabled(false);
		menuList.addHeaderView(header);
		menuList.addFooterView(footer);

		menuAdapter = new MenuListAdapter(this);
		menuAdapter.setListView(menuList);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(itemClickListener);
		menuList.setOnItemLongClickListener(itemLongClickListener);

		waterfallButton = (ImageView) findViewById(R.id.btnWaterfall);
		waterfallButton.setTag(0);
		listButton = (ImageView) findViewById(R.id.btnList);
		listButton.setTag(1);
		waterfallButton
				.setImageResource(R.drawable.btn_menu_left_stateful);
		listButton.setImageResource(R.drawable.list_box_c);

		menuList.setVisibility(View.VISIBLE);
		waterfallButton.setOnClickListener(new MenuHomeClickListener(this));
		listButton.setOnClickListener(new NoOpMenuClickListener(this));

		drawer = (ExpandSlidingDrawer) findViewById(R.id.mSlidingDrawer);
		drawer.setup();

		int[] idList = { R.id.cleanUp };
		drawer.setClickableViewIds(idList);

		drawerHandle = (RelativeLayout) drawer.getHandle();
		messageText = (TextView) drawer.getContent().findViewById(R.id.tvMes);

		contentList = (ListView) drawer.getContent().findViewById(
				R.id.contentList);
		View footerview = LayoutInflater.from(this).inflate(
				R.layout.load_menu_footer80, null);
		contentList.setFooterDividersEnabled(false);
		contentList.addFooterView(footerview);
		// The cart list is built over MenuWaterActivity.selectedDishes, the same list that
		// toggleDish edits.
		selectedAdapter = new MyCartAdapter(
				MenuWaterActivity.selectedDishes, this);
		contentList.setAdapter(selectedAdapter);

		backButton = (TextView) drawer.getContent().findViewById(R.id.btnBack);

		drawer.setOnDrawerScrollListener(new MenuDrawerScrollListener(this));
		drawer.setOnDrawerOpenListener(new MenuDrawerOpenListener(this));

		drawer.setOnDrawerCloseListener(new MenuDrawerCloseListener(this));

		cleanUpButton = (LinearLayout) drawer.findViewById(R.id.cleanUp);
		cleanUpButton.setOnClickListener(new OrderButtonClickListener(this));

		checkNumText = (TextView) findViewById(R.id.tvCheckNum);
		checkMoneyText = (TextView) findViewById(R.id.tvCheckMoney);

		sidebarLayout = (LinearLayout) findViewById(R.id.btnSidebar);
		sidebarTitle = (TextView) findViewById(R.id.tvSidebar);
		categoryLayer = (LinearLayout) findViewById(R.id.changeLayer);
		// Cleared before fillCategoryRows appends its rows.
		categoryLayer.removeAllViews();
		topImage = (ImageView) findViewById(R.id.btnTop);
		allLayout = (LinearLayout) findViewById(R.id.all);
		slideWidth = (int) AppManager.INSTANCE.dpToPx(160);
		// The listener gets the layout and the distance the slide animations use.
		slideListener = new SlideAnimationListener(this, allLayout, slideWidth);
		maskView = (LinearLayout) findViewById(R.id.maskView);
		maskView.setOnTouchListener(new SwipeTouchListener(this));
		maskView.setOnClickListener(new MenuCloseClickListener(this));

		// Both calls read categories and currentCatIndex, which must already be filled by
		// MenuWaterActivity.
		fillCategoryRows();
		showSidebarCategory();
	}

	/**
	 * Activity caches each dialog created here, so the choices reflect the dish at selectedIndex
	 * when the dialog was first built. Each sub-item appears unchecked as name(price元/unit).
	 * chkStatus is shared with the listeners: the cancel-labelled positive button uses
	 * DismissRemoveDialogListener, and the confirm-labelled negative button uses
	 * AddSelectedItemsListener.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 4674:
			final Item li = (Item) MenuWaterActivity.dishes.get(selectedIndex);
			int itemCount = li.nestedlist.size();
			final String[] items = new String[itemCount];
			final boolean[] chkStatus = new boolean[itemCount];

			for (int i = 0; i < itemCount; i++) {
				items[i] = ((Item) li.nestedlist.get(i)).name
						+ "(" + ((Item) li.nestedlist.get(i)).price + "元/"
						+ ((Item) li.nestedlist.get(i)).unit + ")";
				chkStatus[i] = false;
			}

			dialog = new AlertDialog.Builder(this)
					.setMultiChoiceItems(items, chkStatus,
							new MultiChoiceListener(this, chkStatus))
					.setPositiveButton(R.string.cancel,
							new DismissRemoveDialogListener(this))
					.setNegativeButton(R.string.confirm,
							new AddSelectedItemsListener(this, chkStatus))
					.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isResumed = false;
	}

	// Position of the dish whose sub-item dialog is shown
	int selectedIndex = -1;

	@Override
	protected void onPause() {
		super.onPause();
		// Every pause starts a new OrderSubmitThread for this activity.
		new OrderSubmitThread(this).start();
		isResumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		if (closeDrawerRequested) {
			closeDrawerRequested = false;
			drawer.close();
		}

		// Cart entries with count 0 move to removedDishes. After each removal, i and num step back
		// so the element that shifts into slot i is checked too; for example, counts [0,0,2]
		// remove both zeros.
		if (needsRefresh) {
			needsRefresh = false;
			int num = MenuWaterActivity.selectedDishes.size();
			for (int i = 0; i < num; i++) {
				if (((Item) MenuWaterActivity.selectedDishes.get(i)).orderN == 0) {
					MenuWaterActivity.removedDishes.put(
							((Item) MenuWaterActivity.selectedDishes.get(i)).id + "",
							(Item) MenuWaterActivity.selectedDishes.get(i));
					MenuWaterActivity.selectedDishes.remove(i);
					i--;
					num--;
				}
			}
			// Each type 1 dish still marked as ordered gets its count recomputed as the sum of its
			// sub-items; a sum of 0 clears it.
			num = MenuWaterActivity.dishes.size();
			for (int i = 0; i < num; i++) {
				if (((Item) MenuWaterActivity.dishes.get(i)).type == 1
						&& ((Item) MenuWaterActivity.dishes.get(i)).orderN != 0) {
					int orderN = 0;
					for (int j = 0; j < ((Item) MenuWaterActivity.dishes.get(i)).nestedlist
							.size(); j++) {
						orderN += ((Item) ((Item) MenuWaterActivity.dishes.get(i)).nestedlist
								.get(j)).orderN;
					}
					((Item) MenuWaterActivity.dishes.get(i)).orderN = orderN;
				}
			}
			menuAdapter.notifyDataSetChanged();
		}

	}

}
