/*
 * Drives the app's server calls end to end. Each test calls ApiClient methods or static
 * ApiRequests methods against StubServer and checks the reply objects, where code 1 marks success
 * and codes such as 32 or 66 mark a refusal. Several tests chain calls, passing an id from one
 * reply into the next call and then reading the changed state back, so the asserted counts depend
 * on the data StubServer.start sets up.
 */
package com.garrorix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garrorix.model.BrandMerchants;
import com.garrorix.model.CartItem;
import com.garrorix.model.CouponDetail;
import com.garrorix.model.CouponListResult;
import com.garrorix.model.DownloadOrder;
import com.garrorix.model.Item;
import com.garrorix.model.MenuResponse;
import com.garrorix.model.Merchant;
import com.garrorix.model.MerchantInfo;
import com.garrorix.model.OrderPageResult;
import com.garrorix.model.PayOrder;
import com.garrorix.model.UserInfo;
import com.garrorix.model.UserInfo2;
import com.garrorix.model.UserMessage;
import com.garrorix.stub.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's server calls, through ApiClient and ApiRequests, against the server stand-in (seed data in stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
	/**
	 * Ids in the seed data: the city that every call passes, and the user that number 10000001
	 * logs in as.
	 */
	static final int CITY = 350500, USER = 1;
	/**
	 * Optional merchant fields requested by the listing calls; the string is sent as it stands.
	 */
	static final String OUTS = "area,ico,add,coupons,discounts,cats,dists,CPP, isCoup, isCard, isUnion, isMenu";
	final ApiClient api = new ApiClient();

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	@Test
	public void browsesAndSearchesMerchants() throws Throwable {
		// The location goes longitude first. A -1 leaves a filter unset, as the next search shows
		// by passing -1 for the location and 2 for the area.
		BrandMerchants found = api.searchMerchants(CITY, USER, "火锅", 118.60, 24.90, -1, -1, 1, -1, OUTS);
		assertEquals(2, found.getTotal());
		assertEquals(1007, found.getMerchantList()[0].id); // the nearer one first
		assertEquals(1003, found.getMerchantList()[1].id);
		assertEquals(1003, api.searchMerchants(CITY, USER, "火锅", -1, -1, 2, -1, 1, -1, OUTS).getMerchantList()[0].id); // area 2 and its sub-areas, no location
		OrderPageResult nearby = ApiRequests.listMerchants(CITY, USER, 118.5880, 24.9070, 1000, 1000, 1, -1, OUTS);
		assertEquals(1, nearby.code);
		assertEquals(2, nearby.list.size()); // food within 1 km: 1001 and 1002
		assertEquals("侨乡闽菜馆", ((Merchant) nearby.list.get(0)).name);
		// Each requested part fills one field of the reply: list4 fills the comments and info
		// fills the nearby merchant, as MerchantInfo.parse maps them.
		MerchantInfo info = ApiRequests.getMerchantInfo(1001, CITY, USER, -1, -1, "intro,list,list3,list4,info");
		assertEquals(1, info.code);
		assertEquals("中山中路88号", info.merchant.add);
		assertEquals("工行信用卡9折", info.merchant.discount);
		assertEquals(2, info.couponsList.size());
		assertEquals(2, info.comList.size());
		assertEquals(1006, info.nearbyMerchant.id);
	}

	@Test
	public void registersAndLogsIn() throws Throwable {
		UserInfo2 user = ApiRequests.login(0, CITY, "dev", "10000001", "123456", -1, -1);
		assertEquals(1, user.code);
		assertEquals(USER, user.userID);
		assertEquals("泉州", user.cityName);
		// getHandNoInfo hands out a number that registerUser then binds to the new password.
		// Logging in with it must return the new id, which shows the account was stored.
		UserInfo fresh = api.getHandNoInfo();
		UserInfo2 made = api.registerUser(fresh.getHandNo(), "pw-9", "新人", "", "dev", -1, -1);
		assertEquals(1, made.code);
		assertEquals(fresh.getHandNo(), made.handNo);
		assertEquals(made.userID, ApiRequests.login(0, CITY, "dev", fresh.getHandNo(), "pw-9", -1, -1).userID);
	}

	@Test
	public void claimsUsesAndDeletesACoupon() throws Throwable {
		// Claims coupon 2001 of merchant 1001; the reply's id is the download that the later calls
		// spend and remove.
		CouponDetail taken = api.exchangeCoupon(USER, CITY, 2001, 1001);
		assertEquals(1, taken.code);
		assertEquals(1, taken.mDowns);
		int downID = taken.id;
		assertEquals(11, ApiRequests.payCoupon(USER, 2001, 0, -1, -1, CITY, null, "info").downs);
		assertEquals(66, api.getDownloadByBarcode(USER, downID, "12", -1, -1, StubServer.merchantCode(1002)).code); // another shop's code: refused
		assertEquals(1, api.getDownloadByBarcode(USER, downID, "12", -1, -1, StubServer.merchantCode(1001)).code);
		// Passing the download id spends it, after which the same check that passed just before is
		// refused.
		CouponDetail used = ApiRequests.payCoupon(USER, 2001, downID, -1, -1, CITY, null, "info");
		assertEquals(2, used.state);
		assertTrue(used.stateHint.startsWith("已使用"));
		assertEquals(66, api.getDownloadByBarcode(USER, downID, "12", -1, -1, StubServer.merchantCode(1001)).code); // used already
		// The spent download still heads the user's coupon list (last arguments 1, 1) until
		// bindDownload with 12 takes it out, leaving a total of 0.
		assertEquals(downID, ((DownloadOrder) api.getFilteredUsers(USER, CITY, 1, 1).getUserCouponsList().get(0)).getDownID());
		assertEquals(1, api.bindDownload(USER, downID, 12).code);
		assertEquals(0, api.getFilteredUsers(USER, CITY, 1, 1).getTotal());
	}

	@Test
	public void savesAMenuOrderAndReadsItBack() {
		// Dishes are sent as id:count pairs; orderID 0 asks for a new order.
		int orderID = ApiRequests.submitOrder(USER, "7001:2,7003:1", 0, 1001).orderID;
		assertTrue(orderID > 0);
		// Resending with the order's id edits it in place: count 0 drops 7003 and 7002 is added,
		// leaving 7001 x2 and 7002 x1.
		assertEquals(orderID, ApiRequests.submitOrder(USER, "7003:0,7002:1", orderID, 1001).orderID);
		MenuResponse menu = ApiRequests.getMerchantDetail2(1001, USER);
		assertEquals(orderID, menu.orderID);
		assertEquals(2, menu.dishList.size());
		assertEquals(7001, menu.dishList.get(0).id);
		assertEquals(2, menu.dishList.get(0).orderN);
		List<?> orders = ApiRequests.listRecentMerchants(CITY, USER, 1).list;
		assertEquals("234", ((CartItem) orders.get(0)).price); // 2 x 68 + 98
		// Once the status call succeeds, the order leaves the recent list and the merchant's dish
		// counts read 0 again.
		assertEquals(1, ApiRequests.getOrderStatus(USER, String.valueOf(orderID)).code);
		assertEquals(0, ApiRequests.listRecentMerchants(CITY, USER, 1).list.size());
		assertEquals(0, ((Item) ApiRequests.getMerchantCoupons(1001, USER, 601).list.get(0)).orderN);
	}

	@Test
	public void listsAndAcknowledgesMessages() throws Throwable {
		// Messages come newest first. The last argument is a message id, and only messages above
		// it are listed: after 0 all three, after 2 just one.
		List<?> messages = api.getCouponsAfter(USER, CITY, 0).getUserMessagesList();
		assertEquals(3, messages.size());
		int newest = ((UserMessage) messages.get(0)).getId();
		assertEquals(3, newest);
		assertEquals(1, api.getCouponsAfter(USER, CITY, 2).getUserMessagesList().size());
		// msgs counts unread messages; getMoreCoupons with the newest id marks all messages up to
		// it as read, which brings the count to 0.
		assertEquals(3, api.getUserCityOuts(USER, CITY, "msgs").getMsgs());
		assertEquals(1, api.getMoreCoupons(USER, CITY, newest).code);
		assertEquals(0, api.getUserCityOuts(USER, CITY, "msgs").getMsgs());
	}

	@Test
	public void aTradeStaysUnpaidUntilPaid() throws Throwable {
		// The fifth argument is the count and the seventh the amount: one at 100 is refused with
		// code 32, and two at 7980 are accepted.
		assertEquals(32, api.createTrade(CITY, USER, 2003, 12, 1, 2003, 100, 0, 0).code); // wrong amount
		PayOrder order = api.createTrade(CITY, USER, 2003, 12, 2, 2003, 7980, 0, 0);
		assertEquals(1, order.code);
		assertEquals("东海火锅城", order.getSeller());
		assertEquals(0, api.getTradePaidStatus(order.getTradeNo()).getIsPaid());
		// setPaid marks the trade paid on the server side, and getTradePaidStatus then reports
		// that state.
		StubServer.setPaid(order.getTradeNo());
		assertEquals(1, api.getTradePaidStatus(order.getTradeNo()).getIsPaid());
		CouponListResult pack = api.getFilteredUsers(USER, CITY, 1, 0);
		assertEquals(3, pack.getTotal()); // the seed's coupon and the two bought
	}

	@Test
	public void failingCallsComeBackAsFailures() throws Throwable {
		// A refused login still returns a reply object, with a code other than 1 and userID left
		// at 0, instead of throwing.
		UserInfo2 wrong = ApiRequests.login(0, CITY, "dev", "10000001", "654321", -1, -1);
		assertNotEquals(1, wrong.code);
		assertEquals(0, wrong.userID);
		CouponDetail unknown = api.exchangeCoupon(USER, CITY, 9999, 1001);
		assertNotEquals(1, unknown.code);
		assertEquals("券不存在", unknown.msg);
		// An unknown merchant also yields an object, not null, carrying a failure code.
		MerchantInfo none = ApiRequests.getMerchantInfo(9999, CITY, USER, -1, -1, "intro");
		assertNotNull(none);
		assertNotEquals(1, none.code);
	}
}
