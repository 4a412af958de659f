/*
 * Robolectric tests of the saved dish order list reached from Home's side menu. Orders are set up
 * either by twoOrders, which submits two orders for user 1 through ApiRequests, or by a test
 * writing them straight into StubServer's static db; open then logs in through the menu and waits
 * until loading is over. row finds an order by merchant id. The tests click rows, use edit, select
 * and delete, call the list's own scroll listener at its end, or change an order on its dish page,
 * then check the texts and server totals that follow.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.CartItem;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My menu orders (54): the saved dish orders, paged, opened, edited, deleted and refreshed. */
@RunWith(RobolectricTestRunner.class)
public class GrouponOrdersTest {

	/** User 1's dish orders at 1001 (two 姜母鸭, one 土笋冻) and 1003 (one 清汤锅底). */
	static void twoOrders() {
		// Each item is a dish id and a count, and each submit must answer code 1; the 1001 order
		// holds 2 + 1 = 3 dishes, the num checked later.
		assertEquals(1, ApiRequests.submitOrder(1, "7001:2,7003:1", 0, 1001).code);
		assertEquals(1, ApiRequests.submitOrder(1, "7007:1", 0, 1003).code);
	}

	/** Home's side menu, the login it asks for, then my menu orders. */
	static MyOrderActivity open(Host host) {
		// The first press of the menu button asks for the login; after it, Home is back and the
		// button is pressed again.
		host.startToHome(false).findViewById(R.id.btnGoMenu).performClick();
		host.logIn("10000001", "123456");
		host.runUntilShown(HomeActivity.class).findViewById(R.id.btnGoMenu).performClick();
		MyOrderActivity orders = host.runUntilShown(MyOrderActivity.class);
		// open returns once hasMore is false and the progress dialog is gone.
		host.runUntil(() -> !orders.hasMore && !orders.progressDialog.isShowing());
		return orders;
	}

	/**
	 * Returns the first loaded order for merID, or null when none is loaded, so positions are
	 * found from the loaded list rather than assumed.
	 */
	static CartItem row(MyOrderActivity orders, int merID) {
		for (Object o : orders.orderList) {
			if (((CartItem) o).merID == merID) {
				return (CartItem) o;
			}
		}
		return null;
	}

	@Test
	public void theSideMenuListsTheOrdersAndARowOpensItsDishes() throws Exception {
		Host host = new Host();
		twoOrders();
		MyOrderActivity orders = open(host);
		assertEquals(2, orders.orderList.size());
		assertTrue(host.texts(), host.texts().contains("侨乡闽菜馆") && host.texts().contains("已选3种，共148"));
		ListView list = orders.findViewById(R.id.lvMyMenu);
		int at = orders.orderList.indexOf(row(orders, 1003));
		list.performItemClick(null, at, at);
		MenuWaterActivity dishes = host.runUntilShown(MenuWaterActivity.class);
		assertEquals(1003, dishes.getIntent().getIntExtra("merID", 0));
	}

	@Test
	public void editSelectsOneOrAllAndDeletesThemOnTheServerToo() throws Exception {
		Host host = new Host();
		twoOrders();
		MyOrderActivity orders = open(host);
		ListView list = orders.findViewById(R.id.lvMyMenu);
		View edit = orders.findViewById(R.id.btnEdit), delete = orders.findViewById(R.id.tv_btn_confirm);

		edit.performClick();
		assertEquals(View.VISIBLE, orders.buttonLayout.getVisibility());
		delete.performClick();
		// With nothing selected, delete only shows a toast.
		assertEquals("请选择要删除的订单", ShadowToast.getTextOfLatestToast());
		// a row's check box, then delete: only that order goes
		int at = orders.orderList.indexOf(row(orders, 1001));
		// The check box is clicked on a row view freshly built by the adapter, and this still
		// changes the screen's selection.
		list.getAdapter().getView(at, null, list).findViewById(R.id.cb_myorder_cancel).performClick();
		delete.performClick();
		host.runUntil(() -> orders.orderList.size() == 1);
		assertEquals(1003, ((CartItem) orders.orderList.get(0)).merID);
		// The server keeps one order after the delete, as listRecentMerchants reports a total of
		// 1.
		assertEquals(1, ApiRequests.listRecentMerchants(350500, 1, 1).total);

		// select all, cancel, then select all again and delete: the empty state
		edit.performClick();
		// The second press while editing changes the button to 清空.
		edit.performClick();
		assertEquals("清空", ((android.widget.TextView) edit).getText().toString());
		orders.findViewById(R.id.tv_btn_cancel).performClick();
		// Cancel clears selectedIds.
		assertEquals(0, orders.selectedIds.size());
		edit.performClick();
		edit.performClick();
		delete.performClick();
		host.runUntil(() -> orders.orderList.isEmpty());
		// With the list empty, goButton shows, and the server total drops to 0.
		assertEquals(View.VISIBLE, orders.goButton.getVisibility());
		assertEquals(0, ApiRequests.listRecentMerchants(350500, 1, 1).total);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		Host host = new Host();
		JSONArray saved = new JSONArray();
		for (int i = 0; i < 21; i++) {
			// Twenty-one orders, with ids 100 to 120 and each holding one dish 7001 at merchant
			// 1001, replace the orders in StubServer's static db before the screen opens.
			saved.put(new JSONObject().put("orderID", 100 + i).put("userID", 1).put("merID", 1001)
					.put("lastTime", "2013-06-01 12:00:00").put("items", new JSONArray("[{\"id\":7001,\"n\":1}]")));
		}
		((JSONObject) ReflectionHelpers.getStaticField(com.garrorix.stub.StubServer.class, "db")).put("orders", saved);
		MyOrderActivity orders = open(host);
		assertEquals(20, orders.orderList.size());
		ListView list = orders.findViewById(R.id.lvMyMenu);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// 15 + 6 = 21 puts the last row in view. The idle state then brings the 21st order, and
		// loadMoreNull shows.
		scroll.onScroll(list, 15, 6, 21);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		host.runUntil(() -> orders.orderList.size() == 21);
		assertEquals(View.VISIBLE, orders.loadMoreNull.getVisibility());
	}

	@Test
	public void anOrderChangedOnItsDishPageIsShownChangedOnReturn() throws Exception {
		Host host = new Host();
		twoOrders();
		MyOrderActivity orders = open(host);
		ListView list = orders.findViewById(R.id.lvMyMenu);
		int at = orders.orderList.indexOf(row(orders, 1001));
		list.performItemClick(null, at, at);
		MenuWaterActivity dishes = host.runUntilShown(MenuWaterActivity.class);
		// A one-element array lets the lambda below record the index, since a captured local must
		// be effectively final.
		int[] fish = {-1};
		host.runUntil(() -> {
			for (int i = 0; i < MenuWaterActivity.dishes.size(); i++) {
				fish[0] = MenuWaterActivity.dishes.get(i).id == 7002 ? i : fish[0];
			}
			// Waits until the dish list holds 7002 and the waterfall has a view tagged with its
			// index.
			return fish[0] >= 0 && dishes.waterfallContainer.findViewWithTag(fish[0]) != null;
		});
		// Clicking the dish adds it to the order, and a full back key press, down then up, leaves
		// the dish page.
		dishes.waterfallContainer.findViewWithTag(fish[0]).performClick();
		dishes.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dishes.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The 1001 order goes from 3 to 4 and its total from 148 to 246.
		host.runUntil(() -> host.top() == orders && row(orders, 1001) != null && row(orders, 1001).num == 4);
		assertTrue(host.texts(), host.texts().contains("已选4种，共246"));
	}
}
