package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.SearchListsTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.garrorix.model.Category2;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Results by keyword (33) and by category or area (35): pages of 20, filters, a row, the map. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {


	/** n more merchants in the server's data: snack bars of 西街 (area 11, category 小吃 102), their names holding "面线". */
	static void addMerchants(int n) throws Exception {
		JSONArray ms = ((JSONObject) ReflectionHelpers.getStaticField(StubServer.class, "db")).getJSONArray("merchants");
		for (int i = 0; i < n; i++) {
			ms.put(new JSONObject().put("id", 1100 + i).put("cityID", 350500).put("name", "面线糊" + i).put("brandID", 0)
					.put("areaID", 11).put("catID", 102).put("lng", 118.5832).put("lat", 24.9121 + i / 10000.0).put("CPP", 10).put("unionID", 0));
		}
	}

	/** The user flings the list to its end. */
	static void scrollToEnd(Host host, ListView list) {
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		l.onScroll(list, 0, list.getCount(), list.getCount());
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		host.step();
	}

	/** The user picks a row of a filter. */
	static void pick(Host host, Spinner s, int position) {
		s.setSelection(position);
		host.step();
	}

	static SearchResultActivity byKey(Host host, String key) {
		Bundle b = new Bundle();
		b.putString("key", key);
		AppManager.INSTANCE.startActivityByIndex(33, b);
		SearchResultActivity r = host.runUntilShown(SearchResultActivity.class);
		loaded(host, r);
		return r;
	}

	static void loaded(Host host, SearchResultActivity r) {
		host.runUntil(() -> !r.progressDialog.isShowing() && !r.unusedFlag);
	}

	/** 20 a page, the next on a fling to the end; a row opens its merchant, the map shows the list. */
	@Test
	public void keywordResultsPageAndOpenMerchantAndMap() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		addMerchants(25);
		SearchResultActivity r = byKey(host, "面线");
		assertEquals(20, r.results.size());
		assertEquals(View.GONE, r.loadMoreNull.getVisibility());
		scrollToEnd(host, r.resultList);
		host.runUntil(() -> r.results.size() == 26);
		assertEquals(26, r.results.size());
		assertEquals(26, ids(r.results).stream().distinct().count());
		assertEquals(View.VISIBLE, r.loadMoreNull.getVisibility());
		scrollToEnd(host, r.resultList);
		assertEquals(false, r.unusedFlag);
		shadowOf(r.resultList).performItemClick(0);
		assertEquals(ids(r.results).get(0).intValue(), host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
		SearchFindTest.back(host);
		r.findViewById(R.id.btnShowOnMap).performClick();
		MerMapActivity map = host.runUntilShown(MerMapActivity.class);
		assertSame(r.results, AppManager.tempMerchantList);
		assertEquals(2, map.getIntent().getIntExtra("map_mode", 0));
	}

	/** The area filter goes down to a district and back up, the order filter sorts anew. */
	@Test
	public void keywordResultsFilterByAreaAndOrder() throws Exception {
		Host host = new Host();
		SearchFindTest.openFind(host);
		SearchResultActivity r = byKey(host, "火锅");
		assertEquals(Arrays.asList(1003, 1007), ids(r.results));
		pick(host, r.rangeSpinner, 2);
		loaded(host, r);
		assertEquals(2, r.categorySelection);
		assertEquals(Arrays.asList(1003, 1007), ids(r.results));
		pick(host, r.rangeSpinner, 2);
		loaded(host, r);
		assertEquals(Arrays.asList(1003), ids(r.results));
		pick(host, r.rangeSpinner, 0);
		loaded(host, r);
		assertEquals(-1, r.categorySelection);
		pick(host, r.categorySpinner, 1);
		loaded(host, r);
		assertEquals(1000, r.rangeSelection);
		Spinner order = r.findViewById(R.id.spOrder);
		pick(host, order, 1);
		loaded(host, r);
		assertEquals("距离优先", order.getSelectedItem());
		assertEquals(Arrays.asList(1007, 1003), ids(r.results));
	}

	/** Find > a keyword, its answer handled before the screen's first layout: each filter lists its rows once, and 全部分类 can be picked. */
	@Test
	public void keywordResultsListEachFilterRowOnce() throws Exception {
		Host host = new Host();
		FindActivity find = SearchFindTest.openFind(host);
		// a started screen waits for the background work it began, as when the answer comes at once
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				Application.class.getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
					if (method.getName().equals("onActivityStarted")) {
						Host.awaitBackground();
					}
					return null;
				}));
		find.findViewById(R.id.find_block_key).findViewById(R.id.tv_find_block_2).performClick();
		SearchResultActivity r = host.runUntilShown(SearchResultActivity.class);
		loaded(host, r);
		assertEquals(4, r.categorySpinner.getCount());
		assertEquals(3, r.rangeSpinner.getCount());
		pick(host, r.categorySpinner, 1);
		loaded(host, r);
		assertEquals("全部分类", ((Category2) r.categorySpinner.getItemAtPosition(0)).getName());
		pick(host, r.categorySpinner, 0);
		loaded(host, r);
		assertEquals(4, r.categorySpinner.getCount());
		assertEquals(Arrays.asList(1003, 1007), ids(r.results));
		SearchFindTest.back(host);
		SearchFindTest.tab(host, R.id.btnTab3);
		NearbyActivity nearby = host.runUntilShown(NearbyActivity.class);
		host.runUntil(() -> !nearby.firstLoad && nearby.merchantList.size() > 0);
		assertEquals(4, nearby.categorySpinner.getCount());
	}

	static SearchResult2Activity byCategory(Host host, String key, int catId, int pidIndex, int midIndex) {
		Bundle b = new Bundle();
		b.putString("key", key);
		b.putInt("catId", catId);
		b.putInt("areaID", -1);
		b.putInt("pid_index", pidIndex);
		b.putInt("mid_index", midIndex);
		AppManager.INSTANCE.startActivityByIndex(35, b);
		SearchResult2Activity r = host.runUntilShown(SearchResult2Activity.class);
		host.runUntil(() -> !r.progressDialog.isShowing() && !r.hasMore);
		return r;
	}

	/** By category: pages of 20, then the area filter narrows to none and says so, the order filter sorts anew. */
	@Test
	public void categoryResultsPageAndFilter() throws Exception {
		Host host = new Host();
		SearchFindTest.openFind(host);
		addMerchants(25);
		SearchResult2Activity r = byCategory(host, "小吃", 102, 0, 1);
		assertEquals(20, r.results.size());
		scrollToEnd(host, r.resultList);
		host.runUntil(() -> r.results.size() == 26);
		assertEquals(View.VISIBLE, r.loadMoreNull.getVisibility());
		pick(host, r.rangeSpinner, 2);
		host.runUntil(() -> !r.progressDialog.isShowing());
		assertEquals(0, r.results.size());
		assertEquals(View.VISIBLE, r.summaryView.getVisibility());
		pick(host, r.rangeSpinner, 0);
		host.runUntil(() -> r.results.size() == 20);
		pick(host, r.categorySpinner, 0);
		host.runUntil(() -> !r.progressDialog.isShowing() && r.results.size() == 20);
		assertEquals(-1, r.catId);
		pick(host, (Spinner) r.findViewById(R.id.spOrder), 2);
		host.runUntil(() -> !r.progressDialog.isShowing() && r.results.size() == 20);
		assertEquals(7, r.orderValue);
		// the merchants with coupons first, the nearest first among them
		assertEquals(Arrays.asList(1001, 1002, 1004, 1005, 1003), ids(r.results).subList(0, 5));
	}

	/** A failed first load says so; a touch on a filter then loads again. */
	@Test
	public void failedCategoryResultsLoadAgainOnAFilterTouch() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		StubServer.stop();
		SearchResult2Activity r = byCategory(host, "小吃", 102, 0, 1);
		assertEquals(r.getString(R.string.get_search_merchant_list_fail), ShadowToast.getTextOfLatestToast());
		StubServer.start();
		long t = SystemClock.uptimeMillis();
		r.categorySpinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		host.runUntil(() -> !r.initialSelection);
		assertEquals(Arrays.asList(1002), ids(r.results));
		assertEquals("小吃", SearchListsTest.selected(r.categorySpinner));
	}
}
