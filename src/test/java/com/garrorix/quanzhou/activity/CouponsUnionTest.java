/*
 * Robolectric tests that walk the union screens through the Host helper. Each test builds a Host,
 * sets up its user and held data, and starts a screen by its index or through clicks, waiting with
 * runUntil or runUntilShown before each assertion. openUnion, drag and state are shared steps:
 * openUnion starts union 1 and waits for its member rows, drag feeds a slow touch gesture to a
 * list, and state reads a member row's status text. Coupons are exchanged and used directly
 * through ApiClient so that the union page opens in the state a test needs.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.CITY;
import static com.garrorix.quanzhou.Host.held;
import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.login;
import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.password;
import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.model.Channel;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Followed unions (40), the union page (41), a member's tickets (42) and the award claim (43). */
@RunWith(RobolectricTestRunner.class)
public class CouponsUnionTest {

	/**
	 * Starts the union page for union 1 and returns only after itemLayouts is filled and the
	 * progress dialog has closed, so callers can click member rows and read their texts at once.
	 */
	static UnionActivity openUnion(Host host) {
		Bundle b = new Bundle();
		b.putInt("unionID", 1);
		AppManager.INSTANCE.startActivityByIndex(41, b);
		UnionActivity union = host.runUntilShown(UnionActivity.class);
		host.runUntil(() -> union.itemLayouts != null && !union.progressDialog.isShowing());
		return union;
	}

	/** A finger drags the list by its height (up or down), slowly, so that it rests where the finger leaves it. */
	static void drag(View list, boolean up) {
		// The gesture crosses the list from one edge to the other in 20-pixel steps, 100 ms apart.
		// For a height of 400 dragged up, y starts at 390, and (400 - 20) / 20 = 19 moves bring it
		// to 10.
		long t = SystemClock.uptimeMillis();
		int h = list.getHeight(), step = up ? -20 : 20, y = up ? h - 10 : 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 0; i < (h - 20) / 20; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, 50, y += step, 0));
		// held still before it is lifted: no fling
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, y, 0));
	}

	/**
	 * Reads the status text of the given member row, such as 去下载, 去使用 or 已使用 in the tests below.
	 */
	static String state(UnionActivity union, int member) {
		return ((TextView) union.textViews.get(member)).getText().toString();
	}

	/** Sidebar > my follows > unions: 20 a page; dragged by a finger to its end, the list loads the rest; a row opens the union. */
	@Test
	public void followedUnionsComeInPagesAndOpenTheUnion() throws Throwable {
		Host host = new Host();
		JSONObject user = held("users").getJSONObject(0);
		// Unions 2 to 25 are added to the held unions and followed by the first held user. Of the
		// 25 rows the test expects, these are 24, and one more followed union, named 侨乡美食联盟, comes
		// first.
		for (int id = 2; id <= 25; id++) {
			held("unions").put(new JSONObject().put("id", id).put("name", "联盟" + id).put("intro", ""));
			user.getJSONArray("unions").put(id);
		}
		UserLoginTest.atHome(host, "10000001", "123456").findViewById(R.id.btnGoFav).performClick();
		host.runUntilShown(MyAttentionActivity.class).findViewById(R.id.rlyAttentionUnion).performClick();
		AttUnionActivity list = host.runUntilShown(AttUnionActivity.class);
		// Only the first 20 arrive on opening; the other five need the end of the list to be
		// reached.
		host.runUntil(() -> list.items.size() == 20);
		assertEquals("侨乡美食联盟", ((Channel) list.items.get(0)).getName());
		// The list is first brought back to its top. It is then dragged up one screenful at a
		// time, with a host step after each drag, until lastPosition reaches the number of loaded
		// items, after which the next page is awaited.
		while (list.attentionList.getFirstVisiblePosition() > 0) {
			drag(list.attentionList, false);
			host.step();
		}
		while (list.lastPosition < list.items.size()) {
			drag(list.attentionList, true);
			host.step();
		}
		host.runUntil(() -> list.items.size() == 25);
		// The extra step gives the list a chance to add rows again; it must stay at 25.
		host.step();
		assertEquals(25, list.items.size());
		assertEquals(25, ((Channel) list.items.get(24)).getId());
		// the footer row under the last union opens nothing
		list.attentionList.performItemClick(list.footerView, 25, 0);
		// Row 0 is the first followed union, so its page opens with unionId 1.
		list.attentionList.performItemClick(null, 0, 0);
		assertEquals(1, host.runUntilShown(UnionActivity.class).unionId);
	}

	/** The union page: intro, awards, members that lead to a merchant or a brand, collect (L.1.4), the rules page. */
	@Test
	public void theUnionPageShowsItsMembersAndIsCollected() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000002", "abc123");
		UnionActivity union = openUnion(host);
		assertTrue(host.texts(), host.texts().contains("侨乡美食联盟 | 在联盟商家消费满三次可领奖。 | 消费三次 | 消费五次"));
		// Member 0 reads 去下载 while this user holds none of its coupons; the next test exchanges
		// one first and reads 去使用.
		assertEquals("去下载", state(union, 0));
		((View) union.itemLayouts.get(0)).performClick();
		assertEquals(1001, host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
		host.top().finish();
		// Member 0 leads to merchant 1001 and member 1 to brand 2. After each, the test waits for
		// the union page to be back on top with its progress dialog closed before clicking again.
		host.runUntil(() -> host.top() == union && !union.progressDialog.isShowing());
		((View) union.itemLayouts.get(1)).performClick();
		assertEquals(2, host.runUntilShown(BrandBranchActivity.class).getIntent().getIntExtra("brandID", 0));
		host.top().finish();
		host.runUntil(() -> host.top() == union && !union.progressDialog.isShowing());
		assertEquals("收藏", union.awardButton.getText().toString());
		union.awardButton.performClick();
		host.runUntil(() -> "收藏中".equals(union.awardButton.getText().toString()));
		// Collecting turns the button text to 收藏中 and writes union 1 as the first of the second
		// held user's unions.
		assertEquals(1, held("users").getJSONObject(1).getJSONArray("unions").getInt(0));
		union.ruleView.performClick();
		host.runUntil(() -> !(host.top() instanceof UnionActivity));
		// The rules page is opened with a web_url ending in the union's ID.
		assertTrue(host.top().getIntent().getStringExtra("web_url").endsWith("/M.U.3/1"));
	}

	/** A member's coupon held: 去使用 lists the user's tickets of it (42); one used from there reloads the list; edit deletes (U.B.2). */
	@Test
	public void aMembersTicketsAreUsedReloadedAndDeleted() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		// The coupon is exchanged straight through the API before the union page opens. Member 0
		// then shows 去使用, and its row leads to the ticket list instead of the merchant.
		new ApiClient().exchangeCoupon(1, CITY, 2001, 1001);
		UnionActivity union = openUnion(host);
		assertEquals("去使用", state(union, 0));
		((View) union.itemLayouts.get(0)).performClick();
		UnionTicketActivity tickets = host.runUntilShown(UnionTicketActivity.class);
		host.runUntil(() -> tickets.adapter.getCount() == 1);
		assertTrue(host.texts(), host.texts().contains("满100减20"));
		((android.widget.ListView) tickets.findViewById(R.id.lvUnionTicket)).performItemClick(null, 0, 0);
		TicketDetailActivity page = host.runUntilShown(TicketDetailActivity.class);
		host.runUntil(() -> page.ticket != null);
		// The ticket is used with the password 88888; usedLayout becoming visible marks it used.
		password(host, page.useLayout, "88888");
		host.runUntil(() -> page.usedLayout.getVisibility() == View.VISIBLE);
		page.finish();
		host.runUntil(() -> host.top() == tickets && host.texts().contains("已使用"));
		tickets.findViewById(R.id.tvUnionTicketEdit).performClick();
		// Edit mode is switched on first. The delete button is then clicked on a row view freshly
		// built by the adapter for position 0, not on the one on screen.
		tickets.adapter.getView(0, null, tickets.findViewById(R.id.lvUnionTicket)).findViewById(R.id.btnItemDelet).performClick();
		host.runUntil(() -> tickets.adapter.getCount() == 0);
		assertEquals(View.VISIBLE, tickets.emptyHint.getVisibility());
		// The deletion empties the list, yet the held downloads array still has one entry.
		assertEquals(1, held("downloads").length());
		tickets.finish();
		host.runUntil(() -> host.top() == union && !union.progressDialog.isShowing());
		// Back on the union page, member 0 offers 去下载 again.
		assertEquals("去下载", state(union, 0));
	}

	/** Enough uses make the award claimable: an SMS code (S.1.2, with its countdown) checked here, then the claim (M.U.2). */
	@Test
	public void theAwardIsClaimedWithAnSmsCode() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		ApiClient api = new ApiClient();
		for (int i = 0; i < 3; i++) {
			// Each round exchanges a coupon with the same arguments as above and uses it at once
			// by its id with the password 88888. Three rounds make member 0 read 已使用 and the award
			// button offer 申请领奖.
			api.getDownloadToken(1, api.exchangeCoupon(1, CITY, 2001, 1001).id, "12", -1, -1, "88888");
		}
		UnionActivity union = openUnion(host);
		assertEquals("已使用", state(union, 0));
		assertEquals("申请领奖", union.awardButton.getText().toString());
		union.awardButton.performClick();
		GetAwardActivity award = host.runUntilShown(GetAwardActivity.class);
		assertTrue(host.texts(), host.texts().contains("消费三次"));
		award.awardManInput.setText("小泉");
		award.callInput.setText("13800000001");
		award.getCodeButton.performClick();
		// Asking for the code starts a countdown on the button, which is not clickable meanwhile.
		// Idling the main looper for 61 seconds runs the countdown out and restores 获取验证码.
		host.runUntil(() -> award.unionAddress != null);
		assertTrue(award.getCodeButton.getText().toString().endsWith("秒后重新发送"));
		assertEquals(false, award.getCodeButton.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", award.getCodeButton.getText().toString());
		// The toast is read straight after the click with no host step, so a wrong code is refused
		// on the click itself.
		award.codeInput.setText("x");
		award.findViewById(R.id.btnGetAward).performClick();
		assertEquals("校验失败，请确认验证码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The right code is the vCode of the first held SMS code entry. Once it is accepted, the
		// claim is submitted and the union page shows 领奖中.
		award.codeInput.setText(held("smsCodes").getJSONObject(0).getString("vCode"));
		award.findViewById(R.id.btnGetAward).performClick();
		waitToast(host, "申请提交成功");
		host.runUntil(() -> host.top() == union && "领奖中".equals(union.awardButton.getText().toString()));
		assertEquals("小泉", held("awards").getJSONObject(0).getString("linkman"));
	}
}
