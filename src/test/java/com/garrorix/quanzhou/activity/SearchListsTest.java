/*
 * Robolectric tests for Search, opened by index 2 through AppManager. They also cover its expanded
 * list, the two-level picker, and the results screens by keyword, category or area. openSearch
 * passes the list to show in a Bundle and waits for the data and the closed progress dialog. rows
 * and clickRow then read and tap each row's tvName and btnRow. results2 waits until the results
 * screen has preselected its spinners. selected reads a spinner's choice as an area or a category
 * name. ids and names turn model lists into values the asserts can compare. The last test stops
 * StubServer and expects Search to load again when it is shown once more.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrorix.model.Area;
import com.garrorix.model.Category2;
import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search (2), its expanded list (14) and the two-level picker (68), down to the results by category or area (35). */
@RunWith(RobolectricTestRunner.class)
public class SearchListsTest {


	/** Opens Search as Find's "more" does, with the list to show. */
	static SearchActivity openSearch(Host host, int index) {
		// indexStr chooses the list to show: 1 gives hot keywords and 2 gives industries, as the
		// tests below assert. mode is set to 2.
		Bundle b = new Bundle();
		b.putInt("indexStr", index);
		b.putString("titleStr", "title");
		b.putInt("mode", 2);
		AppManager.INSTANCE.startActivityByIndex(2, b);
		SearchActivity search = host.runUntilShown(SearchActivity.class);
		// Both conditions are needed: rows are read only after the data is in and the progress
		// dialog is gone.
		host.runUntil(() -> search.searchData != null && !search.progressDialog.isShowing());
		return search;
	}

	/** The rows of a Search or Search expand list: their names. */
	static List<String> rows(ViewGroup list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Every row must contain a tvName TextView. A row without one gives a
			// NullPointerException.
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
		}
		return names;
	}

	static void clickRow(ViewGroup list, int i) {
		// The tap goes to the row's btnRow child, not to the row view itself.
		list.getChildAt(i).findViewById(R.id.btnRow).performClick();
	}

	static List<Integer> ids(List<?> merchants) {
		List<Integer> ids = new ArrayList<>();
		for (Object m : merchants) {
			// Each element must be a Merchant; any other type throws a ClassCastException.
			ids.add(((Merchant) m).id);
		}
		return ids;
	}

	/** Waits for the results by category or area and its filters' preselection. */
	static SearchResult2Activity results2(Host host) {
		SearchResult2Activity r = host.runUntilShown(SearchResult2Activity.class);
		// initialSelection is cleared once the spinners are preselected. One more host.step() runs
		// before the caller reads the results and spinners.
		host.runUntil(() -> !r.initialSelection);
		host.step();
		return r;
	}

	static String selected(Spinner s) {
		Object o = s.getSelectedItem();
		// An Area gives its name, and anything else is cast to Category2. A null selection fails
		// the instanceof check and then throws a NullPointerException on getName.
		return o instanceof Area ? ((Area) o).name : ((Category2) o).getName();
	}

	@Test
	public void hotKeywordOpensItsResults() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		ViewGroup list = openSearch(host, 1).findViewById(R.id.changeLayer);
		// List 1 holds the hot keywords. Row 1 is the second one.
		assertEquals(Arrays.asList("姜母鸭", "火锅", "KTV"), rows(list));
		clickRow(list, 1);
		SearchResultActivity r = host.runUntilShown(SearchResultActivity.class);
		// currentPage rises above 0 only after the first results page has loaded.
		host.runUntil(() -> r.currentPage > 0);
		assertEquals("火锅", ((TextView) r.findViewById(R.id.tvResultTitle)).getText().toString());
		assertEquals(Arrays.asList(1003, 1007), ids(r.results));
	}

	/** An industry expands to its children; a child, or the leading row for the whole industry, gives its merchants. */
	@Test
	public void industryExpandsToItsChildrenAndTheirMerchants() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		ViewGroup list = openSearch(host, 2).findViewById(R.id.changeLayer);
		assertEquals(Arrays.asList("美食", "休闲娱乐", "购物"), rows(list));
		for (int i = 0; i < 3; i++) {
			// Each industry row shows its ivIco, marking that it expands.
			assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.ivIco).getVisibility());
		}
		clickRow(list, 0);
		SearchExpandActivity expand = host.runUntilShown(SearchExpandActivity.class);
		ViewGroup children = expand.findViewById(R.id.changeLayer);
		// The expanded list has four rows: a leading row for the whole industry, then its three
		// children.
		host.runUntil(() -> children.getChildCount() == 4);
		assertEquals(Arrays.asList("美食", "闽菜", "小吃", "火锅"), rows(children));
		// Child 2 is the third row, so the results are filtered to that single sub-category.
		children.getChildAt(2).performClick();
		SearchResult2Activity r = results2(host);
		assertEquals(Arrays.asList(1002), ids(r.results));
		assertEquals("小吃", selected(r.categorySpinner));
		assertEquals("小吃", ((TextView) r.findViewById(R.id.tvResultTitle)).getText().toString());
		SearchFindTest.back(host);
		// Row 0 is the whole industry, so its results cover every merchant in it.
		children.getChildAt(0).performClick();
		r = results2(host);
		// popularity first (order 2): the most commented, then the nearest
		assertEquals(Arrays.asList(1001, 1003, 1002, 1007), ids(r.results));
		assertEquals("美食", selected(r.categorySpinner));
	}

	/** In a city without business districts (showBiz 0) Find's area "more" lists the zones, each giving its merchants. */
	@Test
	public void zonesOfACityWithoutDistrictsGiveTheirMerchants() throws Exception {
		Host host = new Host();
		// startToHome returns the home activity, and its btnGoCity opens the city picker.
		host.startToHome(false).findViewById(R.id.btnGoCity).performClick();
		ListView cities = host.runUntilShown(CitySelectActivity.class).findViewById(R.id.lvCitySelect);
		host.runUntil(() -> cities.getCount() > 1);
		cities.performItemClick(null, 1, 1);
		host.runUntilShown(HomeActivity.class);
		SearchFindTest.tab(host, R.id.btnTab2);
		FindActivity find = host.runUntilShown(FindActivity.class);
		host.runUntil(() -> find.findInfo != null);
		// In this city the area block's first item opens a Search list of zones, not results as in
		// the first city.
		find.findViewById(R.id.find_block_area).findViewById(R.id.tv_find_block_2).performClick();
		SearchActivity search = host.runUntilShown(SearchActivity.class);
		host.runUntil(() -> search.searchData != null && !search.progressDialog.isShowing());
		ViewGroup list = search.findViewById(R.id.changeLayer);
		assertEquals(Arrays.asList("青阳"), rows(list));
		clickRow(list, 0);
		SearchResult2Activity r = results2(host);
		assertEquals(Arrays.asList(1006), ids(r.results));
		assertEquals("青阳", selected(r.rangeSpinner));
	}

	/** The two-level picker: industries (mode 1) and zones (mode 2), a child or the whole parent. */
	@Test
	public void twoLevelPickerOpensResultsByCategoryOrArea() throws Exception {
		Host host = new Host();
		SearchFindTest.openFind(host).findViewById(R.id.lly_btn_cats_more).performClick();
		Search2LevelActivity picker = host.runUntilShown(Search2LevelActivity.class);
		ListView level1 = picker.findViewById(R.id.lvLevel1), level2 = picker.findViewById(R.id.lvLevel2);
		// Level 2 is filled when the picker loads. It shows four entries before any pick: the
		// first industry's three children plus its leading row.
		host.runUntil(() -> level2.getCount() > 0);
		assertEquals(3, level1.getCount());
		assertEquals(4, level2.getCount());
		// Picking the second industry replaces level2Items with its children, with the parent
		// itself first.
		shadowOf(level1).performItemClick(1);
		assertEquals(Arrays.asList("休闲娱乐", "KTV", "电影院"), names(picker.level2Items));
		shadowOf(level2).performItemClick(1);
		SearchResult2Activity r = results2(host);
		assertEquals(Arrays.asList(1004), ids(r.results));
		assertEquals("KTV", selected(r.categorySpinner));
		SearchFindTest.back(host);
		shadowOf(level2).performItemClick(0);
		r = results2(host);
		assertEquals(Arrays.asList(1004, 1005), ids(r.results));
		assertEquals("休闲娱乐", selected(r.categorySpinner));
		SearchFindTest.back(host);
		// Two backs close the results and then the picker, leaving Find in front for the area
		// block lookup.
		SearchFindTest.back(host);
		View areas = host.top().findViewById(R.id.find_block_area);
		areas.findViewById(R.id.tv_find_block_3).performClick();
		Search2LevelActivity zones = host.runUntilShown(Search2LevelActivity.class);
		ListView zones1 = zones.findViewById(R.id.lvLevel1), zones2 = zones.findViewById(R.id.lvLevel2);
		host.runUntil(() -> zones2.getCount() > 0);
		shadowOf(zones1).performItemClick(1);
		assertEquals(Arrays.asList("丰泽区", "东海", "浦西"), names(zones.level2Items));
		shadowOf(zones2).performItemClick(1);
		r = results2(host);
		assertEquals(Arrays.asList(1003), ids(r.results));
		assertEquals("东海", selected(r.rangeSpinner));
	}

	/**
	 * The model's Category is written with its full name, since only Category2 is imported here.
	 */
	static List<String> names(List<com.garrorix.model.Category> items) {
		List<String> names = new ArrayList<>();
		for (com.garrorix.model.Category c : items) {
			names.add(c.name);
		}
		return names;
	}

	/** A failed load says so and shows nothing; coming back to the screen loads again. */
	@Test
	public void failedLoadIsRetriedOnReturn() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		// The server is stopped before Search opens, so the first load fails and sets
		// needsRefresh.
		StubServer.stop();
		Bundle b = new Bundle();
		b.putInt("indexStr", 1);
		AppManager.INSTANCE.startActivityByIndex(2, b);
		SearchActivity search = host.runUntilShown(SearchActivity.class);
		host.runUntil(() -> search.needsRefresh);
		ViewGroup list = search.findViewById(R.id.changeLayer);
		assertEquals(0, list.getChildCount());
		assertEquals(search.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
		StubServer.start();
		// Leaving for Search prompt and coming back with the back key shows Search again. That is
		// when the failed load is retried.
		search.findViewById(R.id.searchBtn).performClick();
		host.runUntilShown(SearchPromptActivity.class);
		SearchFindTest.back(host);
		// After the retry the three hot keyword rows appear.
		host.runUntil(() -> list.getChildCount() == 3);
		assertEquals(Arrays.asList("姜母鸭", "火锅", "KTV"), rows(list));
	}
}
