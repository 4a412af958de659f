/*
 * Robolectric tests drive the Nearby tab and the around-a-merchant screen (index 27) against the
 * stub server. They check list order, filter reloads, paging, the failure toast and the extras
 * handed to the merchant detail and map screens. Each test begins with a new Host, reaches its
 * screen, and waits for a load to settle before reading merchantList. The user actions (pick,
 * scrollToEnd), the extra server data (addMerchants) and the id reader (ids) come from sibling
 * test classes.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.SearchListsTest.ids;
import static com.garrorix.quanzhou.activity.SearchResultsTest.addMerchants;
import static com.garrorix.quanzhou.activity.SearchResultsTest.pick;
import static com.garrorix.quanzhou.activity.SearchResultsTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Nearby (bottom tab 3) around the located point, and the merchants around a merchant (27). */
@RunWith(RobolectricTestRunner.class)
public class SearchNearbyTest {


	/**
	 * Reaches Nearby the way a user does, through the third bottom tab. It returns only after the
	 * first load has settled, so callers can read merchantList at once.
	 */
	static NearbyActivity openNearby(Host host) {
		host.startToHome(false);
		SearchFindTest.tab(host, R.id.btnTab3);
		NearbyActivity nearby = host.runUntilShown(NearbyActivity.class);
		loaded(host, nearby);
		return nearby;
	}

	/**
	 * Waits on both the dialog and the loading flag, so a read right after sees the finished load
	 * rather than one still in progress.
	 */
	static void loaded(Host host, NearbyActivity nearby) {
		host.runUntil(() -> !nearby.progressDialog.isShowing() && !nearby.loading);
	}

	/** Within 5 km, nearest first, with the located address; a row opens its merchant, the map gets the filters. */
	@Test
	public void merchantsAroundTheLocatedPointOpenAndShowOnTheMap() throws Exception {
		Host host = new Host();
		NearbyActivity nearby = openNearby(host);
		// Nearest first, so 1003 comes last even though its id is below 1004.
		assertEquals(Arrays.asList(1001, 1002, 1004, 1005, 1007, 1003), ids(nearby.merchantList));
		assertEquals("24.9089,118.5894", ((TextView) nearby.findViewById(R.id.tvValue)).getText().toString());
		// Position 1 is the second row, which is merchant 1002 in the order above.
		shadowOf(nearby.nearbyListView).performItemClick(1);
		assertEquals(1002, host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
		SearchFindTest.back(host);
		nearby.findViewById(R.id.btnSearchOnMap).performClick();
		Intent map = host.runUntilShown(MerMapActivity.class).getIntent();
		// -1 is the catId sent when no category is chosen; the filter test sees categoryId back at
		// -1 after category row 0.
		assertEquals(-1, map.getIntExtra("catId", 0));
		// 5000 is the 5 km range in metres.
		assertEquals(5000, map.getIntExtra("range", 0));
		assertEquals(6, map.getIntExtra("order", 0));
		assertEquals(118.5894, map.getDoubleExtra("lng", 0), 1e-6);
		// back from the map the list stays as it was, without a reload
		SearchFindTest.back(host);
		// A closed dialog here shows that returning from the map did not start another load.
		assertFalse(nearby.progressDialog.isShowing());
		assertEquals(Arrays.asList(1001, 1002, 1004, 1005, 1007, 1003), ids(nearby.merchantList));
	}

	/** The range, category (down to a child and back) and order filters each reload the list. */
	@Test
	public void filtersNarrowAndSortTheList() throws Exception {
		Host host = new Host();
		NearbyActivity nearby = openNearby(host);
		// Range row 0 narrows the list to the two closest merchants.
		pick(host, (Spinner) nearby.findViewById(R.id.rangeSpinner), 0);
		loaded(host, nearby);
		assertEquals(Arrays.asList(1001, 1002), ids(nearby.merchantList));
		// Row 2 widens the range again before the category steps.
		pick(host, (Spinner) nearby.findViewById(R.id.rangeSpinner), 2);
		loaded(host, nearby);
		// Category row 2 moves down to category 1100; the spinner is then refilled, and row 2 of
		// the new list narrows to one of its children.
		pick(host, nearby.categorySpinner, 2);
		loaded(host, nearby);
		assertEquals(1100, nearby.categoryId);
		assertEquals(Arrays.asList(1004, 1005), ids(nearby.merchantList));
		pick(host, nearby.categorySpinner, 2);
		loaded(host, nearby);
		assertEquals(Arrays.asList(1004), ids(nearby.merchantList));
		// Row 0 goes back up to all categories, which the -1 below confirms.
		pick(host, nearby.categorySpinner, 0);
		loaded(host, nearby);
		pick(host, (Spinner) nearby.findViewById(R.id.orderSpinner), 0);
		loaded(host, nearby);
		assertEquals(-1, nearby.categoryId);
		// popularity: the most commented first
		assertEquals(Arrays.asList(1001, 1003, 1002, 1004, 1005, 1007), ids(nearby.merchantList));
	}

	/** 20 a page; a fling to the end brings the rest, once. */
	@Test
	public void nearbyPagesOnScroll() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		// Adding 25 merchants before the tab opens means the first load sees them too: 6 stub
		// merchants + 25 = 31, shown as a page of 20 and then 11.
		addMerchants(25);
		SearchFindTest.tab(host, R.id.btnTab3);
		NearbyActivity nearby = host.runUntilShown(NearbyActivity.class);
		loaded(host, nearby);
		assertEquals(20, nearby.merchantList.size());
		scrollToEnd(host, nearby.nearbyListView);
		// Waits for exactly 31; the distinct count below shows the second page repeated no rows.
		host.runUntil(() -> nearby.merchantList.size() == 31);
		loaded(host, nearby);
		assertEquals(31, ids(nearby.merchantList).stream().distinct().count());
		// loadMoreNull becomes visible once there are no more pages.
		assertEquals(View.VISIBLE, nearby.loadMoreNull.getVisibility());
	}

	/** Without the server the list says it failed and stops paging. */
	@Test
	public void failedLoadSaysSo() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		// Stopped before the tab is opened, so the very first load fails.
		StubServer.stop();
		SearchFindTest.tab(host, R.id.btnTab3);
		NearbyActivity nearby = host.runUntilShown(NearbyActivity.class);
		// Waits on loadingMore instead of the dialog, then expects the failure toast and an empty
		// list.
		host.runUntil(() -> nearby.loadingMore);
		assertEquals(nearby.getString(R.string.get_nearby_merchant_list_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(0, nearby.merchantList.size());
	}

	/** Around a merchant: its neighbours in pages of 20, the next page from record 21; a row and the map button. */
	@Test
	public void merchantsAroundAMerchantPageAndOpen() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		addMerchants(25);
		Bundle b = new Bundle();
		b.putDouble("lng", 118.6301);
		b.putDouble("lat", 24.8902);
		// Index 27 opens the around-a-merchant screen, centred on the lng/lat in the bundle.
		AppManager.INSTANCE.startActivityByIndex(27, b);
		NearbyMerchantActivity around = host.runUntilShown(NearbyMerchantActivity.class);
		host.runUntil(() -> around.merchantList.size() == 20);
		// Only the first four rows are checked, since the 25 added merchants fill the rest of the
		// page.
		assertEquals(Arrays.asList(1003, 1007, 1005, 1004), ids(around.merchantList).subList(0, 4));
		scrollToEnd(host, around.listView);
		// Also waits for hasMore to clear, so the last page is known to have arrived.
		host.runUntil(() -> around.merchantList.size() == 31 && !around.hasMore);
		assertEquals(31, ids(around.merchantList).stream().distinct().count());
		assertFalse(around.progressDialog.isShowing());
		shadowOf(around.listView).performItemClick(0);
		assertEquals(1003, host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
		SearchFindTest.back(host);
		around.findViewById(R.id.btnNearOnMap).performClick();
		Intent map = host.runUntilShown(MerMapActivity.class).getIntent();
		// getBooleanExtra defaults to true here, so the assertion passes only if show_holder is
		// actually sent as false.
		assertFalse(map.getBooleanExtra("show_holder", true));
		assertEquals(118.6301, map.getDoubleExtra("lng", 0), 1e-6);
	}
}
