package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.Host.held;
import static com.garrorix.quanzhou.activity.MerchantDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.garrorix.model.Area;
import com.garrorix.model.CategoryCount;
import com.garrorix.model.Merchant;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MerchantMenuTest {

	/** A finger drawn over the view by dy pixels (negative: upwards). */
	static void pull(View v, int dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int y = 400; Math.abs(y - 400) < Math.abs(dy); y += dy / 10)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
	}

	/** The merchant's menu (58) after login from the detail's menu tab, its first dishes drawn. */
	static MenuWaterActivity menu(Host host) {
		open(host, 1001).findViewById(R.id.btnTab3).performClick();
		host.logIn("10000001", "123456");
		MenuWaterActivity w = host.runUntilShown(MenuWaterActivity.class);
		host.runUntil(() -> MenuWaterActivity.dishes.size() == 2 && w.waterfallContainer.findViewWithTag(1) != null);
		return w;
	}

	static View dish(MenuWaterActivity w, int index) {
		return w.waterfallContainer.findViewWithTag(index);
	}

	/** M.1.5, M.1.3, the cart and M.1.8: dishes and sub-items picked over two categories, counted, and saved on leaving. */
	@Test
	public void dishesArePickedCountedAndTheOrderSavedOnLeaving() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MenuWaterActivity w = menu(host);
		assertTrue(host.texts().contains("姜母鸭"));
		dish(w, 0).performClick();
		assertEquals("1", w.tvCheckNum.getText().toString());
		assertEquals("68", w.tvCheckMoney.getText().toString());
		// pulled up: the next category, with a dish of two sub-items
		pull(w.pullRefresh, -1500);
		host.runUntil(() -> "小吃".equals(w.tvSidebar.getText().toString()) && dish(w, 1) != null);
		dish(w, 1).performClick();
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(pick).clickOnItem(0);
		shadowOf(pick).clickOnItem(1);
		pick.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.step();
		assertEquals("3", w.tvCheckNum.getText().toString());
		assertEquals("81", w.tvCheckMoney.getText().toString());
		// the cart: one more duck, no 烧肉粽
		ListView cart = w.findViewById(R.id.contentList);
		cart.getAdapter().getView(0, null, cart).findViewById(R.id.plus).performClick();
		cart.getAdapter().getView(1, null, cart).findViewById(R.id.minus).performClick();
		host.step();
		assertEquals("2", w.tvCheckNum.getText().toString());
		assertEquals("141", w.tvCheckMoney.getText().toString());
		// pulled down: back to the first category, the duck counted twice
		pull(w.pullRefresh, 1500);
		host.runUntil(() -> "招牌菜".equals(w.tvSidebar.getText().toString()) && dish(w, 1) != null);
		assertTrue(host.texts(), host.texts().contains("姜母鸭 | 2 | 68"));
		w.findViewById(R.id.btnTopRight).performClick();
		host.runUntilShown(MerchantDetailActivity.class);
		// the server stamps the order once all its dishes are in
		host.runUntil(() -> held("orders").length() == 1 && held("orders").optJSONObject(0).has("lastTime"));
		assertEquals("[{\"id\":7001,\"n\":2},{\"id\":7006,\"n\":1}]", held("orders").getJSONObject(0).getJSONArray("items").toString());
		// opened again, the cart holds the saved order: a dish with no parent by its name alone
		host.top().findViewById(R.id.btnTab3).performClick();
		MenuWaterActivity again = host.runUntilShown(MenuWaterActivity.class);
		ListView saved = again.findViewById(R.id.contentList);
		host.runUntil(() -> MenuWaterActivity.selectedDishes.size() == 2);
		assertEquals("姜母鸭", ((TextView) saved.getAdapter().getView(0, null, saved).findViewById(R.id.tv_mycart_name)).getText().toString());
	}

	/** Prices with two decimals: the cart shows its true sum rounded, not a sum of rounded sums. */
	@Test
	public void twoDecimalPricesShowTheirTrueSum() throws Exception {
		Host host = new Host();
		held("dishes").getJSONObject(0).put("price", "12.35");
		host.startToHome(false);
		MenuWaterActivity w = menu(host);
		dish(w, 0).performClick();
		assertEquals("12.4", w.tvCheckMoney.getText().toString());
		ListView cart = w.findViewById(R.id.contentList);
		cart.getAdapter().getView(0, null, cart).findViewById(R.id.plus).performClick();
		host.step();
		assertEquals("24.7", w.tvCheckMoney.getText().toString());
	}

	/** Holds the app's background work, which runs one task at a time, until the gate is opened. */
	static CountDownLatch hold() {
		CountDownLatch gate = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				gate.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		return gate;
	}

	/** A menu left while its dishes are still being drawn, then the menu opened again: it shows its dishes. */
	@Test
	public void aMenuLeftWhileItsDishesLoadOpensAgain() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MenuWaterActivity w = menu(host);
		w.findViewById(R.id.btnTopRight).performClick();
		MerchantDetailActivity d = host.runUntilShown(MerchantDetailActivity.class);
		CountDownLatch load = hold();
		d.findViewById(R.id.btnTab3).performClick();
		MenuWaterActivity left = host.runUntilShown(MenuWaterActivity.class);
		// the dish wall's drawing waits until the menu is left and opened again
		CountDownLatch draw = hold();
		load.countDown();
		host.runUntil(() -> MenuWaterActivity.dishes.size() == 2);
		left.findViewById(R.id.btnTopRight).performClick();
		host.runUntilShown(MerchantDetailActivity.class).findViewById(R.id.btnTab3).performClick();
		MenuWaterActivity again = host.runUntilShown(MenuWaterActivity.class);
		draw.countDown();
		host.runUntil(() -> MenuWaterActivity.dishes.size() == 2 && dish(again, 1) != null);
		assertTrue(host.texts().contains("姜母鸭"));
	}

	/** Dish info (55) from a long press: name, price, M.1.4 praise state, praise (M.1.10) once. */
	@Test
	public void dishInfoShowsTheDishAndTakesOnePraise() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MenuWaterActivity w = menu(host);
		dish(w, 0).performLongClick();
		DishInfoActivity info = host.runUntilShown(DishInfoActivity.class);
		assertTrue(host.texts().contains("姜母鸭 | 68 元/份"));
		host.runUntil(() -> shadowOf(info.dingIcon2.getBackground()).getCreatedFromResId() == R.drawable.praise_button02);
		info.dingIcon2.performClick();
		host.runUntil(() -> info.imageLoaded);
		assertEquals(R.drawable.praise_button02_c, shadowOf(info.dingIcon2.getBackground()).getCreatedFromResId());
		assertEquals("[7001]", held("users").getJSONObject(0).getJSONArray("praised").toString());
		info.finish();
		host.step();
		dish(w, 0).performLongClick();
		DishInfoActivity again = host.runUntilShown(DishInfoActivity.class);
		host.runUntil(() -> again.imageLoaded);
	}

	/** The cart cleared after the order was saved once (on opening dish info): leaving drops the saved order. */
	@Test
	public void clearingTheCartAfterASaveDropsTheOrder() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MenuWaterActivity w = menu(host);
		dish(w, 0).performClick();
		dish(w, 0).performLongClick();
		host.runUntilShown(DishInfoActivity.class);
		host.runUntil(() -> held("orders").length() == 1);
		host.top().finish();
		host.runUntilShown(MenuWaterActivity.class);
		w.findViewById(R.id.cleanUp).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertEquals("0", w.tvCheckNum.getText().toString());
		w.findViewById(R.id.btnTopRight).performClick();
		host.runUntilShown(MerchantDetailActivity.class);
		host.runUntil(() -> held("orders").length() == 0);
	}

	/** The list form (53): dishes and a sub-item picked over two categories; the order it saves on going back to the wall is dropped when the wall's cart is cleared. */
	@Test
	public void theListFormOrdersTheSameMenu() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MenuWaterActivity w = menu(host);
		w.findViewById(R.id.btnList).performClick();
		MenuListActivity l = host.runUntilShown(MenuListActivity.class);
		assertTrue(host.texts().contains("清蒸石斑"));
		l.menuList.performItemClick(null, 2, 0);
		assertEquals("98", l.checkMoneyText.getText().toString());
		pull(l.pullRefreshList, -1500);
		host.runUntil(() -> "小吃".equals(l.sidebarTitle.getText().toString()));
		l.menuList.performItemClick(null, 2, 0);
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(pick).clickOnItem(1);
		pick.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.step();
		assertEquals("2", l.checkNumText.getText().toString());
		assertEquals("103", l.checkMoneyText.getText().toString());
		l.findViewById(R.id.btnWaterfall).performClick();
		MenuWaterActivity wall = host.runUntilShown(MenuWaterActivity.class);
		host.runUntil(() -> dish(wall, 1) != null && held("orders").length() == 1 && held("orders").optJSONObject(0).has("lastTime"));
		assertEquals("103", wall.tvCheckMoney.getText().toString());
		assertEquals(2, held("orders").getJSONObject(0).getJSONArray("items").length());
		wall.findViewById(R.id.cleanUp).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		wall.findViewById(R.id.btnTopRight).performClick();
		host.runUntilShown(MerchantDetailActivity.class);
		host.runUntil(() -> held("orders").length() == 0);
	}

	/** Menu merchants (56, M.1.14): a category (M.1.13) then an area (M.1.12) narrow the list; a row and the map's bubble open the menu. */
	@Test
	public void menuMerchantsFilterAndOpenTheirMenus() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		AppManager.INSTANCE.startActivityByIndex(56, null);
		MerMenuActivity m = host.runUntilShown(MerMenuActivity.class);
		host.runUntil(() -> m.resultItems.size() == 2 && AppManager.INSTANCE.areaAList != null);
		assertTrue(host.texts().contains("东海火锅城"));
		m.tabOneView.performClick();
		ListAdapter popup = m.filterListView.getAdapter();
		int hotpot = 0;
		while (!"火锅".equals(((CategoryCount) popup.getItem(hotpot)).catname))
			hotpot++;
		popup.getView(hotpot, null, m.filterListView).findViewById(R.id.rly_popwindow_item).performClick();
		host.runUntil(() -> m.resultItems.size() == 1);
		assertEquals(1003, ((Merchant) m.resultItems.get(0)).id);
		m.tabTwoView.performClick();
		ListAdapter areas = m.filterListView.getAdapter();
		int west = 0;
		while (!"中山路".equals(((Area) areas.getItem(west)).name))
			west++;
		areas.getView(west, null, m.filterListView).findViewById(R.id.rly_popwindow_item).performClick();
		host.runUntil(() -> m.resultItems.isEmpty() && !m.progressDialog.isShowing());
		areas.getView(0, null, m.filterListView).findViewById(R.id.rly_popwindow_item).performClick();
		host.runUntil(() -> m.resultItems.size() == 1);
		m.resultListView.performItemClick(null, 0, 0);
		assertEquals(1003, host.runUntilShown(MenuWaterActivity.class).getIntent().getIntExtra("merID", 0));
		host.top().finish();
		host.runUntilShown(MerMenuActivity.class);
		m.showOnMapButton.performClick();
		MerMapActivity map = host.runUntilShown(MerMapActivity.class);
		MerchantMapTest.tap(map.mapView, new GeoPoint(24890200, 118630100));
		map.popView.performClick();
		assertEquals(1003, host.runUntilShown(MenuWaterActivity.class).getIntent().getIntExtra("merID", 0));
	}
}
