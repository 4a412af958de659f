/*
 * Robolectric tests of the branch list of deal 8001, opened by index with the extras the deal page
 * uses. open waits for the first page, moreBranches adds 21 held merchants to the deal so that it
 * spans two pages, and fling calls the list's own scroll listener directly to reach the end of the
 * first page. One test follows a row to its merchant and the map button to the map. The other
 * stops and restarts the StubServer around two flings to check a failed page and its retry.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The branches of a deal (50): the list, its pages, a branch and the map. */
@RunWith(RobolectricTestRunner.class)
public class GrouponBranchTest {

	/** Branches as the deal page opens them: deal 8001's. */
	static GrouponBranchActivity open(Host host) {
		Bundle b = new Bundle();
		b.putInt("grouponID", 8001);
		b.putString("merName", "东海火锅城");
		b.putInt("pos", 3);
		AppManager.INSTANCE.startActivityByIndex(50, b);
		GrouponBranchActivity branches = host.runUntilShown(GrouponBranchActivity.class);
		// offset is above zero once the first page has arrived. With 23 branches it reads 23 while
		// branchList holds 20.
		host.runUntil(() -> branches.offset > 0 && !branches.progressDialog.isShowing());
		return branches;
	}

	/** Deal 8001 gets 21 more branches: 23 in all, two pages. */
	static void moreBranches() throws Exception {
		JSONArray merchants = Host.held("merchants");
		JSONObject deal = Host.held("deals").getJSONObject(0);
		// Each new branch is a copy of the seventh held merchant, given an id from 5000 to 5020
		// and its own name, and its id is added to the first held deal's merIDs.
		JSONObject m = merchants.getJSONObject(6);
		for (int i = 0; i < 21; i++) {
			merchants.put(new JSONObject(m.toString()).put("id", 5000 + i).put("name", "分店" + i));
			deal.getJSONArray("merIDs").put(5000 + i);
		}
	}

	/** A fling to the end of the list's first page. */
	static void fling(ListView list, AbsListView.OnScrollListener scroll) {
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		// First visible 15 plus 6 visible rows makes 21, the total count, so the listener sees the
		// last row shown before the scroll settles to idle.
		scroll.onScroll(list, 15, 6, 21);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void theBranchesOfADealListOpenAndShowOnTheMap() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		GrouponBranchActivity branches = open(host);
		assertEquals(2, branches.branchList.size());
		assertTrue(host.texts(), host.texts().contains("东海火锅城"));
		Merchant first = (Merchant) branches.branchList.get(0);

		ListView list = branches.findViewById(R.id.lvBrandBranch);
		list.performItemClick(null, 0, 0);
		MerchantDetailActivity merchant = host.runUntilShown(MerchantDetailActivity.class);
		assertEquals(first.id, merchant.getIntent().getIntExtra("merId", 0));
		merchant.finish();
		host.runUntilShown(GrouponBranchActivity.class);

		branches.findViewById(R.id.btnShowOnMap).performClick();
		MerMapActivity map = host.runUntilShown(MerMapActivity.class);
		assertEquals(2, map.getIntent().getIntExtra("map_mode", 0));
		assertEquals(first.lng, map.getIntent().getDoubleExtra("lng", 0), 1e-9);
		// The branch list is handed over as AppManager.tempMerchantList, the same object and not a
		// copy.
		assertSame(branches.branchList, AppManager.tempMerchantList);
	}

	@Test
	public void aFailedPageIsAskedForAgainAndAddsNothing() throws Exception {
		Host host = new Host();
		moreBranches();
		host.startToHome(false);
		GrouponBranchActivity branches = open(host);
		assertEquals(20, branches.branchList.size());
		assertEquals(23, branches.offset);
		ListView list = branches.findViewById(R.id.lvBrandBranch);
		// The scroll listener is taken from the list's private mOnScrollListener field so that
		// fling can call it.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");

		// With the server stopped, the second page fails and the list stays at 20.
		StubServer.stop();
		fling(list, scroll);
		host.runUntil(() -> !branches.loading);
		assertEquals(20, branches.branchList.size());

		StubServer.start();
		// The extra branches are put in again once the server is back, before the page is asked
		// for a second time. The set of ids shows that the 23 rows hold no duplicates.
		moreBranches();
		fling(list, scroll);
		host.runUntil(() -> !branches.loading);
		Set<Integer> ids = new HashSet<>();
		for (Object m : branches.branchList) {
			ids.add(((Merchant) m).id);
		}
		assertEquals(23, ids.size());
		assertEquals(23, branches.branchList.size());
	}
}
