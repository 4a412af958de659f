/*
 * Robolectric tests for the Find screen, FindActivity, which is opened from the bottom bar's
 * second tab. The helpers open Find and wait for its data, press the back key, and read a
 * TextView's text. Each test taps a tab, a strip entry, a block item or a button. It then waits
 * with host.runUntilShown for the screen that should open and checks that screen's extras, fields
 * or title. back waits for the front activity to change, so the next click lands on the screen
 * below. The last test stops StubServer so that Find's load fails.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find (bottom tab 2): its feature tabs, category strip, keyword and area blocks, search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchFindTest {


	/** A tab of the bottom bar (Home has its own btnTab1/2 above it). */
	static void tab(Host host, int id) {
		// host.top() is whichever activity is in front, so the tab clicked belongs to the screen
		// now showing.
		host.top().findViewById(R.id.bottomBarView).findViewById(id).performClick();
	}

	static FindActivity openFind(Host host) {
		host.startToHome(false);
		tab(host, R.id.btnTab2);
		FindActivity find = host.runUntilShown(FindActivity.class);
		// findInfo becomes non-null once Find's data has loaded. The tabs and blocks are read only
		// after that.
		host.runUntil(() -> find.findInfo != null);
		return find;
	}

	/** The back key, down and up. */
	static void back(Host host) {
		Activity front = host.top();
		front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Waiting until another activity is in front keeps the caller's next click off the screen
		// that is closing.
		host.runUntil(() -> host.top() != front);
	}

	static String text(Activity a, int id) {
		// The view must exist and be a TextView. A missing id gives a NullPointerException, and
		// any other view type gives a ClassCastException.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The city's feature tabs: group deals (1), the topic card (3) and a topic (4). */
	@Test
	public void featureTabsOpenGroupDealsTopicCardAndTopic() throws Exception {
		Host host = new Host();
		FindActivity find = openFind(host);
		assertEquals("团购", text(find, R.id.tv_tab1));
		assertEquals("信用卡特惠", text(find, R.id.tv_tab2));
		assertEquals("美食专题", text(find, R.id.tv_tab3));
		find.findViewById(R.id.iv_tab1).performClick();
		GrouponActivity deals = host.runUntilShown(GrouponActivity.class);
		// The deals screen is started with isGroup 1 and takes its title from the tab text.
		assertEquals(1, deals.getIntent().getIntExtra("isGroup", 0));
		assertEquals("团购", text(deals, R.id.tvTitle));
		back(host);
		find.findViewById(R.id.iv_tab2).performClick();
		TopicCardActivity card = host.runUntilShown(TopicCardActivity.class);
		host.runUntil(() -> card.cards != null);
		assertEquals(11, card.packId);
		assertEquals("信用卡特惠", text(card, R.id.tvTitle));
		back(host);
		find.findViewById(R.id.iv_tab3).performClick();
		TopicActivity topic = host.runUntilShown(TopicActivity.class);
		host.runUntil(() -> topic.packInfo != null);
		assertEquals(10, topic.packId);
		assertEquals("美食专题", text(topic, R.id.tvTitle));
	}

	/** Another city's tabs: titled group deals (6), the menus (2) and a topic (5). */
	@Test
	public void anotherCitysTabsOpenTitledDealsMenusAndTopic() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		// Index 9 opens the city picker. Row 1, the second city, is then chosen, so Find loads
		// that city's tabs.
		AppManager.INSTANCE.startActivityByIndex(9, null);
		ListView cities = host.runUntilShown(CitySelectActivity.class).findViewById(R.id.lvCitySelect);
		// The row click waits until more than one city is listed, so that position 1 exists.
		host.runUntil(() -> cities.getCount() > 1);
		cities.performItemClick(null, 1, 1);
		host.runUntilShown(HomeActivity.class);
		tab(host, R.id.btnTab2);
		FindActivity find = host.runUntilShown(FindActivity.class);
		host.runUntil(() -> find.findInfo != null);
		assertEquals("晋江团购", text(find, R.id.tv_tab1));
		find.findViewById(R.id.iv_tab1).performClick();
		assertEquals("晋江团购", text(host.runUntilShown(GrouponActivity.class), R.id.tvTitle));
		back(host);
		find.findViewById(R.id.iv_tab2).performClick();
		// In this city the second tab opens the menu merchants screen instead of the topic card
		// screen shown in the first test.
		host.runUntilShown(MerMenuActivity.class);
		back(host);
		find.findViewById(R.id.iv_tab3).performClick();
		TopicActivity topic = host.runUntilShown(TopicActivity.class);
		assertEquals(10, topic.packId);
		// packId stays 10 as in the first city, while the title follows this city.
		assertEquals("晋江专题", text(topic, R.id.tvTitle));
	}

	/** The category strip, a keyword, an area, the two "more" buttons and the search button. */
	@Test
	public void stripKeywordsAreasAndButtonsOpenTheirScreens() throws Exception {
		Host host = new Host();
		FindActivity find = openFind(host);
		// The strip is the first child of left_gy_find and holds the three category entries. Entry
		// 1 is tapped.
		ViewGroup strip = (ViewGroup) ((ViewGroup) find.findViewById(R.id.left_gy_find)).getChildAt(0);
		assertEquals(3, strip.getChildCount());
		strip.getChildAt(1).performClick();
		// the strip and the area block pass no list positions (-2): the results screen finds them in the trees
		SearchResult2Activity byCategory = SearchListsTest.results2(host);
		assertEquals(1100, byCategory.catId);
		assertEquals("休闲娱乐", SearchListsTest.selected(byCategory.categorySpinner));
		back(host);
		// Both blocks use the same child ids, tv_find_block_2 and tv_find_block_3, so each lookup
		// is limited to its own block.
		View keys = find.findViewById(R.id.find_block_key), areas = find.findViewById(R.id.find_block_area);
		assertEquals("火锅", ((TextView) keys.findViewById(R.id.tv_find_block_2)).getText().toString());
		keys.findViewById(R.id.tv_find_block_2).performClick();
		SearchResultActivity byKey = host.runUntilShown(SearchResultActivity.class);
		assertEquals("火锅", byKey.keyword);
		back(host);
		areas.findViewById(R.id.tv_find_block_2).performClick();
		SearchResult2Activity byArea = SearchListsTest.results2(host);
		assertEquals(2, byArea.areaId);
		assertEquals("丰泽区", SearchListsTest.selected(byArea.rangeSpinner));
		back(host);
		assertEquals("更多", ((TextView) areas.findViewById(R.id.tv_find_block_3)).getText().toString());
		areas.findViewById(R.id.tv_find_block_3).performClick();
		// The area block's "more" opens the two-level picker in mode 2. The category "more" below
		// opens it in mode 1.
		assertEquals(2, host.runUntilShown(Search2LevelActivity.class).mode);
		back(host);
		find.findViewById(R.id.lly_btn_cats_more).performClick();
		assertEquals(1, host.runUntilShown(Search2LevelActivity.class).mode);
		back(host);
		find.findViewById(R.id.searchBtn).performClick();
		SearchPromptActivity prompt = host.runUntilShown(SearchPromptActivity.class);
		// When Search prompt is opened from Find, its city select button is hidden.
		assertEquals(View.GONE, prompt.findViewById(R.id.citySelectBtn).getVisibility());
	}

	/** Without the server Find shows its retry bar; a tap on it loads again. */
	@Test
	public void failedLoadShowsRetryThatLoadsAgain() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		// The server is stopped before the tab is tapped, so Find's first load fails.
		StubServer.stop();
		tab(host, R.id.btnTab2);
		FindActivity find = host.runUntilShown(FindActivity.class);
		View retry = find.findViewById(R.id.lly_net_failed);
		host.runUntil(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, find.findViewById(R.id.lly_find_main).getVisibility());
		// The server restarts before the retry tap, so the second load can succeed and hide the
		// retry bar.
		StubServer.start();
		retry.performClick();
		host.runUntil(() -> find.findInfo != null);
		assertEquals(View.GONE, retry.getVisibility());
		assertTrue(host.texts().contains("美食专题"));
	}
}
