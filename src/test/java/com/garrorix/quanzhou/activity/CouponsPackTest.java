/*
 * Exercises the coupon pack screen, index 4, against data set up through ApiClient calls and
 * logins. openPack waits until the current tab no longer needs a refresh and the adapter holds the
 * expected row count. At that point both the list and the empty text are final. The tests switch
 * tabs, toggle edit mode, page by scrolling and change user, and check adapter counts and texts
 * each time.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.CITY;
import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The coupon pack (4): tabs, paging, edit and delete, the empty pack, rows, the user it belongs to. */
@RunWith(RobolectricTestRunner.class)
public class CouponsPackTest {

	static TicketPackActivity openPack(Host host, int rows) {
		AppManager.INSTANCE.startActivityByIndex(4, null);
		TicketPackActivity pack = host.runUntilShown(TicketPackActivity.class);
		// Both conditions are needed, because a count alone can match the stale rows of a tab that
		// is about to reload.
		host.runUntil(() -> !pack.currentTab.needsRefresh && pack.packAdapter.getCount() == rows);
		return pack;
	}

	@Test
	public void tab4AsksForALoginThenShowsThePackAndARowOpensTheCoupon() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		host.top().findViewById(R.id.btnTab4).performClick();
		host.runUntilShown(LoginActivity.class);
		login(host, "10000001", "123456");
		TicketPackActivity pack = host.runUntilShown(TicketPackActivity.class);
		host.runUntil(() -> pack.packAdapter.getCount() == 1);
		assertTrue(host.texts(), host.texts().contains("小吃套餐9折"));
		pack.packList.performItemClick(null, 0, 0);
		TicketDetailActivity page = host.runUntilShown(TicketDetailActivity.class);
		host.runUntil(() -> page.ticket != null);
		assertEquals(2004, page.ticket.coupID);
		assertEquals(View.GONE, page.buyLayout.getVisibility());
	}

	/** Used and expired coupons are in their own tabs, each with its own hint when empty. */
	@Test
	public void theUsedAndExpiredTabsLoadTheirOwnCoupons() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		ApiClient api = new ApiClient();
		// Exchanges coupon 2001 and uses it at once with the merchant password. The unused tab
		// keeps its single existing row, and the used tab gains one.
		api.getDownloadToken(1, api.exchangeCoupon(1, CITY, 2001, 1001).id, "12", -1, -1, "88888");
		TicketPackActivity pack = openPack(host, 1);
		pack.findViewById(R.id.tvTicketUsed).performClick();
		host.runUntil(() -> pack.currentTab == pack.usedTab && pack.packAdapter.getCount() == 1);
		assertTrue(host.texts(), host.texts().contains("满100减20 | 已使用"));
		pack.findViewById(R.id.tvTicketDated).performClick();
		host.runUntil(() -> !pack.datedTab.needsRefresh);
		assertEquals(0, pack.packAdapter.getCount());
		assertEquals("找个商家去使用[泉州最生活]吧!", pack.emptyText.getText().toString());
		assertEquals(View.GONE, pack.addBtn.getVisibility());
		pack.findViewById(R.id.tvTicketUnused).performClick();
		// No wait here: the unused tab's rows are expected at once on switching back.
		assertEquals(1, pack.packAdapter.getCount());
	}

	/** Edit shows a delete button on each row; deleting the last coupon leaves the empty pack, whose button leads Home. */
	@Test
	public void editModeDeletesACouponAndTheEmptyPackLeadsHome() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		TicketPackActivity pack = openPack(host, 1);
		View row = pack.packAdapter.getView(0, null, pack.packList);
		assertEquals(View.GONE, row.findViewById(R.id.btnItemDelet).getVisibility());
		// The edit button turns on the per-row delete buttons, so row 0 is rebuilt from the
		// adapter to see the change.
		pack.findViewById(R.id.btnDelet).performClick();
		row = pack.packAdapter.getView(0, null, pack.packList);
		row.findViewById(R.id.btnItemDelet).performClick();
		host.runUntil(() -> pack.packAdapter.getCount() == 0);
		// The server's own count confirms that the delete reached it, not just the list.
		assertEquals(0, new ApiClient().getFilteredUsers(1, CITY, 1, 0).getTotal());
		assertEquals("你的券包空空的!", pack.emptyText.getText().toString());
		pack.addBtn.performClick();
		host.runUntilShown(HomeActivity.class);
	}

	/** 20 coupons a page; the next page comes when the list is scrolled to its end, from the next offset. */
	@Test
	public void theNextPageLoadsWhenTheListIsScrolledToItsEnd() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		// These 24 plus the coupon the user already holds make 25: a page of 20, then 5.
		for (int i = 0; i < 24; i++) {
			new ApiClient().exchangeCoupon(1, CITY, 2001, 1001);
		}
		TicketPackActivity pack = openPack(host, 20);
		// Reads the list's private scroll listener by reflection so it can be called directly.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(pack.packList, "mOnScrollListener");
		// First visible 12 plus 9 visible equals the 21 total items, which reaches the end of the
		// list. The idle state that follows makes the listener ask for the next page.
		scroll.onScroll(pack.packList, 12, 9, 21);
		scroll.onScrollStateChanged(pack.packList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		host.runUntil(() -> pack.packAdapter.getCount() == 25);
		assertEquals(25, pack.currentTab.total);
		// The last row, at index 24, must carry download id 25.
		assertEquals(24, ((com.garrorix.model.DownloadOrder) pack.packAdapter.getItem(24)).getDownID() - 1);
	}

	/** After another user logs in, the pack is theirs. */
	@Test
	public void aNewlyLoggedInUserSeesTheirOwnPack() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		openPack(host, 1);
		// Logging in as the second user after the first user's pack was shown must leave the
		// reopened pack at 0 rows.
		login(host, "10000002", "abc123");
		TicketPackActivity pack = openPack(host, 0);
		assertEquals("你的券包空空的!", pack.emptyText.getText().toString());
	}
}
