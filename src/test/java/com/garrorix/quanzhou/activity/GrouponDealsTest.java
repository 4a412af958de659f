/*
 * Robolectric tests of the group deal list, reached through Find's tab by openFromFind or started
 * by index with an isGroup extra. Tests change the held deals before opening. They then check the
 * rows, the list and gallery modes and where a row leads, how the order, category and area
 * spinners reload the list, and how paging behaves when the StubServer is stopped and started
 * again. moreDeals makes the held deals span two pages of 20, and dealId reads the id at a list
 * position.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.garrorix.model.Category2;
import com.garrorix.model.DealDetail;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Group deals (47): the deal list, its filters, modes and pages. */
@RunWith(RobolectricTestRunner.class)
public class GrouponDealsTest {


	/** Home, Find, then Find's group deal tab: the deals of the first page. */
	static GrouponActivity openFromFind(Host host) {
		host.startToHome(false);
		// Find is opened from the second button of the bottom bar.
		host.top().findViewById(R.id.bottomBarView).findViewById(R.id.btnTab2).performClick();
		FindActivity find = host.runUntilShown(FindActivity.class);
		// Find's group deal tab is clicked only once it carries a tag.
		host.runUntil(() -> find.findViewById(R.id.iv_tab1).getTag() != null);
		find.findViewById(R.id.iv_tab1).performClick();
		GrouponActivity g = host.runUntilShown(GrouponActivity.class);
		// dataLoaded together with a finished load means the first page is in dealList.
		host.runUntil(() -> g.dataLoaded && !g.loading);
		return g;
	}

	static int dealId(GrouponActivity g, int i) {
		return ((DealDetail) g.dealList.get(i)).getId();
	}

	@Test
	public void findShowsTheDealsInBothModesAndADealOpensItsPage() throws Exception {
		Host host = new Host();
		GrouponActivity g = openFromFind(host);
		ListView list = g.findViewById(R.id.nearbyListView);
		assertEquals(2, g.dealList.size());
		assertTrue(host.texts(), host.texts().contains("双人火锅套餐") || host.texts().contains("东海火锅城"));
		assertTrue(host.texts(), host.texts().contains("¥98") && host.texts().contains("120人"));
		assertEquals(View.VISIBLE, list.getVisibility());

		View mode = g.findViewById(R.id.btnCShowMode);
		// Each press of the mode button switches between the list and the gallery, which holds the
		// same two deals.
		mode.performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, g.gallery.getVisibility());
		assertEquals(2, g.gallery.getCount());
		mode.performClick();
		assertEquals(View.VISIBLE, list.getVisibility());

		// Position 1 opens the deal at dealList index 1, and its page fills with that deal's
		// content.
		list.performItemClick(null, 1, 1);
		GrouponContentActivity page = host.runUntilShown(GrouponContentActivity.class);
		assertEquals(dealId(g, 1), page.grouponId);
		host.runUntil(() -> page.grouponBean.id != 0);
		assertTrue(host.texts(), host.texts().contains("姜母鸭、清蒸石斑等八道菜"));
	}

	@Test
	public void aWebDealOpensItsWebPageAndOneWithoutAnAddressStays() throws Exception {
		Host host = new Host();
		JSONObject web = Host.held("deals").getJSONObject(1);
		// The second held deal becomes a web deal with an address, and the first becomes a web
		// deal without one.
		web.put("isWeb", 1).put("wap", "http://m.portal.example/deal8002.html");
		Host.held("deals").getJSONObject(0).put("isWeb", 1);
		GrouponActivity g = openFromFind(host);
		ListView list = g.findViewById(R.id.nearbyListView);
		// The list order decides which position holds 8002. If it is at 0, withAddress is 0 and
		// position 1 is the deal without an address; otherwise it is the other way round.
		int withAddress = dealId(g, 0) == 8002 ? 0 : 1;

		list.performItemClick(null, 1 - withAddress, 1 - withAddress);
		host.step();
		// A web deal without an address shows a toast and stays on the list; host.step lets the
		// toast appear.
		assertEquals("暂未内容", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() == g);

		list.performItemClick(null, withAddress, withAddress);
		Web2Activity page = host.runUntilShown(Web2Activity.class);
		assertEquals("http://m.portal.example/deal8002.html", page.getIntent().getStringExtra("web_url"));
	}

	@Test
	public void theFiltersReloadTheListWithTheChosenAreaCategoryAndOrder() throws Exception {
		Host host = new Host();
		GrouponActivity g = openFromFind(host);
		// popular first: 8001 (120 bought) before 8002 (35)
		assertEquals(8001, dealId(g, 0));

		Spinner order = g.findViewById(R.id.spOrder);
		order.setSelection(1);
		// The reload is awaited by its contents, not by a flag: two deals with 8002 first.
		host.runUntil(() -> g.dealList.size() == 2 && dealId(g, 0) == 8002);

		// 美食 > 火锅: only 8001; the second level opens on the first pick
		Spinner category = g.findViewById(R.id.spCategory);
		// The category spinner fills after the list, so the test waits for more than one entry.
		host.runUntil(() -> category.getCount() > 1);
		category.setSelection(1);
		host.runUntil(() -> !g.categoryTopLevel && !g.loading && g.dealList.size() == 2);
		assertEquals("美食", ((Category2) category.getItemAtPosition(1)).getName());
		int hotpot = -1;
		// The position of 火锅 is searched for among the second-level entries rather than fixed.
		for (int i = 0; i < g.categoryAdapter.getCount(); i++) {
			if ("火锅".equals(((Category2) category.getItemAtPosition(i)).getName())) {
				hotpot = i;
			}
		}
		category.setSelection(hotpot);
		host.runUntil(() -> g.dealList.size() == 1 && !g.loading);
		assertEquals(8001, dealId(g, 0));
		// Position 0 leads back to the top level and the full list.
		category.setSelection(0);
		host.runUntil(() -> g.dealList.size() == 2 && g.categoryTopLevel);

		// 鲤城区 holds 8002 only
		Spinner range = g.findViewById(R.id.spRange);
		host.runUntil(() -> range.getCount() > 1);
		range.setSelection(1);
		host.runUntil(() -> g.dealList.size() == 1 && !g.loading);
		assertEquals(8002, dealId(g, 0));
	}

	/** Deals 8100-8120 beside the seed's two: 23 in all, two pages. */
	static void moreDeals() throws Exception {
		JSONArray deals = Host.held("deals");
		for (int i = 0; i < 21; i++) {
			// Each copy is the second held deal with a new id and num set to its loop index.
			deals.put(new JSONObject(deals.getJSONObject(1).toString()).put("id", 8100 + i).put("num", i));
		}
	}

	@Test
	public void theEndOfTheListOrGalleryLoadsTheNextPageAgainAfterItFailed() throws Exception {
		Host host = new Host();
		moreDeals();
		GrouponActivity g = openFromFind(host);
		ListView list = g.findViewById(R.id.nearbyListView);
		assertEquals(20, g.dealList.size());
		// The scroll listener is read from the ListView's private mOnScrollListener field and
		// called directly.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// a fling to the end of the list while the server is away: that page fails
		StubServer.stop();
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		// First comes a scroll at the top, then one where 15 + 6 reaches the 21 items, before the
		// scroll goes idle.
		scroll.onScroll(list, 0, 6, 21);
		scroll.onScroll(list, 15, 6, 21);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		host.runUntil(() -> !g.loading);
		// The failed page leaves the 20 rows as they were.
		assertEquals(20, g.dealList.size());
		// back again; in the gallery, a swipe near its end asks for the same page
		StubServer.start();
		// The 21 extra deals are held again before the same page is asked for.
		moreDeals();
		g.findViewById(R.id.btnCShowMode).performClick();
		// Item 16 of the 20 loaded counts as near the end here; the page then brings the last
		// three.
		g.gallery.setSelection(16);
		host.runUntil(() -> g.dealList.size() == 23);
		assertEquals(23, g.dealList.size());
		// pageNo reads 21 after the second page, and loadMoreNull is visible once all 23 are in.
		assertEquals(21, g.pageNo);
		assertEquals(View.VISIBLE, g.loadMoreNull.getVisibility());
	}

	@Test
	public void noDealsShowTheEmptyStateAndAFailedLoadSaysSo() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		// The user's city is changed before opening, and for this city the list comes back empty:
		// the no-data layout shows and the spinner bar is hidden.
		AppManager.INSTANCE.getUser().cityID = 350582;
		Bundle b = new Bundle();
		b.putInt("isGroup", 1);
		AppManager.INSTANCE.startActivityByIndex(47, b);
		GrouponActivity g = host.runUntilShown(GrouponActivity.class);
		host.runUntil(() -> g.dataLoaded);
		assertEquals(View.VISIBLE, g.noDataLayout.getVisibility());
		assertEquals(View.GONE, g.spinnerBar.getVisibility());
		assertEquals(g.getString(R.string.no_show_data), g.noDataText.getText().toString());

		StubServer.stop();
		// A second deal list is started with the server stopped; the new screen on top finishes
		// loading with the load_fail toast.
		AppManager.INSTANCE.startActivityByIndex(47, b);
		host.runUntil(() -> host.top() != g && ((GrouponActivity) host.top()).dataLoaded);
		assertEquals(g.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
	}
}
