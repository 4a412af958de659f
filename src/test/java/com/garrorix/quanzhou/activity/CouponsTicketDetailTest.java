package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.Host.held;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Coupon detail (17) and group-deal ticket (51): list and held mode, add to the pack, use by scan or password, complaint. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTicketDetailTest {
	static final int CITY = 350500;

	/** Logs in through the login screen (22) as a user does, and comes back to the screen before it. */
	static void login(Host host, String handNo, String password) {
		AppManager.INSTANCE.startActivityByIndex(22, null);
		host.logIn(handNo, password);
	}

	/** Opens a coupon of a merchant's list, as the merchant page does. */
	static TicketDetailActivity openFromList(Host host, int coupID) {
		Bundle b = new Bundle();
		b.putInt("coupID", coupID);
		b.putInt("TICKET_FROM", 11);
		return open(host, b);
	}

	/** Opens a coupon the user holds, by its download, as the coupon's download list does. */
	static TicketDetailActivity openHeld(Host host, int downID) {
		Bundle b = new Bundle();
		b.putInt("TICKET_DETAIL_PARAM_DOWNID", downID);
		return open(host, b);
	}

	private static TicketDetailActivity open(Host host, Bundle b) {
		AppManager.INSTANCE.startActivityByIndex(17, b);
		TicketDetailActivity page = host.runUntilShown(TicketDetailActivity.class);
		host.runUntil(() -> page.ticket != null);
		return page;
	}

	static void waitToast(Host host, String text) {
		host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String message(Host host) {
		host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** The use button leads to the scanner (32); the scan comes back as Capture sends it: message 2048 to the current screen. */
	static void scan(Host host, View useButton, String code) {
		ExActivity page = (ExActivity) host.top();
		useButton.performClick();
		later(host);
		host.runUntilShown(CaptureActivity.class).finish();
		host.runUntil(() -> host.top() == page);
		Message msg = new Message();
		msg.what = 2048;
		msg.getData().putString("barcode", code);
		((ExActivity) AppManager.INSTANCE.getCurrentActivity()).handler.sendMessage(msg);
	}

	/** The page waits 100 ms (for its loading dialog to show) before it opens the scanner: time passes until it does. */
	static void later(Host host) {
		host.runUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return host.top() instanceof CaptureActivity;
		});
	}

	/** The scanner's "go password" button, then the merchant's password in ticket_sure_dialog. */
	static void password(Host host, View useButton, String pwd) {
		ExActivity page = (ExActivity) host.top();
		useButton.performClick();
		later(host);
		host.runUntilShown(CaptureActivity.class).findViewById(R.id.btnGoPw).performClick();
		host.runUntil(() -> host.top() == page);
		typePassword(host, pwd);
	}

	static void typePassword(Host host, String pwd) {
		host.runUntil(() -> ReflectionHelpers.getField(host.top(), "sureDialog") != null
				&& ((android.app.Dialog) ReflectionHelpers.getField(host.top(), "sureDialog")).isShowing());
		android.app.Dialog sure = ReflectionHelpers.getField(host.top(), "sureDialog");
		((EditText) sure.findViewById(R.id.etDialogPwd)).setText(pwd);
		sure.findViewById(R.id.btnDialogSure).performClick();
	}

	@Test
	public void aListedFreeCouponGoesIntoThePackAfterLogin() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		TicketDetailActivity page = openFromList(host, 2001);
		assertTrue(host.texts(), host.texts().contains("满100减20"));
		assertTrue(host.texts().contains("免费下载"));
		host.runUntil(() -> held("actions") != null && held("actions").toString().matches(".*\"objID\":\"?2001\\b.*"));
		page.buyLayout.performClick();
		host.runUntilShown(LoginActivity.class).finish();
		login(host, "10000001", "123456");
		page.buyLayout.performClick();
		waitToast(host, "加入券包成功");
		assertEquals(2, new ApiClient().getFilteredUsers(1, CITY, 1, 0).getTotal());
	}

	/** Shells and money are confirmed first; shells are taken at once, money goes through payment (18) and the page reloads by the trade. */
	@Test
	public void pricedCouponsAreConfirmedThenPaidInShellsOrMoney() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		TicketDetailActivity page = openFromList(host, 2002);
		page.buyLayout.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("加入券包需要5个贝壳", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitToast(host, "加入券包成功");
		assertEquals(45, ((JSONObject) held("users").get(0)).getInt("conchs"));

		page = openFromList(host, 2003);
		page.buyLayout.performClick();
		confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("加入券包需要39.90元", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		PaymentActivity pay = host.runUntilShown(PaymentActivity.class);
		assertEquals(2003, pay.objId);
		pay.findViewById(R.id.btnPayType2).performClick();
		host.runUntil(() -> pay.tradeNo != null);
		StubServer.setPaid(pay.tradeNo);
		pay.findViewById(R.id.btnPayType2).performClick();
		TicketDetailActivity paid = page;
		host.runUntil(() -> host.top() == paid && paid.ticket.tradeNo.equals(pay.tradeNo));
		waitToast(host, "加入券包成功");
	}

	/** What stops an add: a coupon that can't be had shows its hint, and the server's refusal shows its message. */
	@Test
	public void anAddThatCantBeDoneSaysWhy() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000002", "abc123");
		openFromList(host, 2006).buyLayout.performClick();
		waitToast(host, "该券已过期");
		TicketDetailActivity page = openFromList(host, 2002);
		page.buyLayout.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitToast(host, "贝壳不足");
		openFromList(host, 2004).useLayout.performClick();
		assertEquals("此券展示即可", ShadowToast.getTextOfLatestToast());
	}

	/** From a list, use claims the coupon, scans the merchant's code, and the page reopens as held and used. */
	@Test
	public void aListedCouponIsClaimedAndUsedByScan() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		TicketDetailActivity page = openFromList(host, 2001);
		scan(host, page.useLayout, StubServer.merchantCode(1001));
		host.runUntil(() -> host.top() != page);
		TicketDetailActivity used = host.runUntilShown(TicketDetailActivity.class);
		host.runUntil(() -> used.ticket != null);
		assertEquals(View.VISIBLE, used.usedLayout.getVisibility());
		assertEquals(1, new ApiClient().getFilteredUsers(1, CITY, 1, 1).getTotal());
	}

	/** A held coupon used by scan shows as used; a code that isn't a merchant's, or another merchant's, is refused. */
	@Test
	public void aHeldCouponIsUsedByScanAndOtherCodesAreRefused() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		int downID = new ApiClient().exchangeCoupon(1, CITY, 2001, 1001).id;
		TicketDetailActivity page = openHeld(host, downID);
		// the opening is counted (S.1.1) with the coupon's own id
		host.runUntil(() -> held("actions").toString().matches(".*\"objID\":\"?2001\\b.*"));
		assertTrue(host.texts(), host.texts().contains("NO."));
		assertEquals(View.GONE, page.buyLayout.getVisibility());
		scan(host, page.useLayout, "not a merchant code");
		assertEquals("条码不匹配", message(host));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		scan(host, page.useLayout, StubServer.merchantCode(1002));
		assertEquals("扫描失败条码不匹配", message(host));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		scan(host, page.useLayout, StubServer.merchantCode(1001));
		host.runUntil(() -> page.usedLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.bottomLayout.getVisibility());
		assertTrue(page.useTimeView.getText().toString().startsWith("时间："));
		assertEquals(1, new ApiClient().getFilteredUsers(1, CITY, 1, 1).getTotal());
	}

	/** The merchant's password: five digits, checked by the server (L.2.2). */
	@Test
	public void aHeldCouponIsUsedByTheMerchantsPassword() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		TicketDetailActivity page = openHeld(host, new ApiClient().exchangeCoupon(1, CITY, 2001, 1001).id);
		password(host, page.useLayout, "8888");
		assertEquals("确认密码为5位数字", ShadowToast.getTextOfLatestToast());
		typePassword(host, "12345");
		waitToast(host, "密码确认失败");
		typePassword(host, "88888");
		host.runUntil(() -> page.usedLayout.getVisibility() == View.VISIBLE);
		assertFalse(page.sureDialog.isShowing());
		assertEquals(1, new ApiClient().getFilteredUsers(1, CITY, 1, 1).getTotal());
	}

	/** A complaint needs a login; the first three choices go to the server (L.1.2), "留言" opens the report screen (34). */
	@Test
	public void aComplaintIsSentOrLeadsToTheReportScreen() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		TicketDetailActivity page = openFromList(host, 2001);
		page.findViewById(R.id.tvFeedBack).performClick();
		host.runUntilShown(LoginActivity.class).finish();
		login(host, "10000001", "123456");
		page.findViewById(R.id.tvFeedBack).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitToast(host, "提交成功");
		JSONObject sent = held("feedback").getJSONObject(0);
		assertEquals(2001, sent.getInt("objID"));
		assertEquals(6, sent.getInt("objType"));
		assertEquals("消费时二维码扫描失败", sent.getString("content"));
		page.findViewById(R.id.tvFeedBack).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals(2001, host.runUntilShown(OtherErrActivity.class).getIntent().getIntExtra("merID", 0));
	}

	/** The coupon's picture opens its gallery; the nearest branch opens or is called; the merchant's link opens it. */
	@Test
	public void thePictureAndTheMerchantsLinksWork() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		TicketDetailActivity page = openFromList(host, 2001);
		host.runUntil(() -> page.picView.getDrawable() != null);
		page.picView.performClick();
		host.runUntil(() -> ((android.widget.Gallery) page.dialogView.findViewById(R.id.gallery)).getAdapter() != null);
		assertEquals(2, ((android.widget.Gallery) page.dialogView.findViewById(R.id.gallery)).getAdapter().getCount());
		page.findViewById(R.id.btnMerNearbyTel).performClick();
		assertEquals("tel:0595-22880001", shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		page.findViewById(R.id.btnMerNearby).performClick();
		assertEquals(1001, host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
		host.top().finish();
		host.runUntil(() -> host.top() == page);
		page.otherMerLayout.performClick();
		assertEquals(1001, host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
	}

	/** A group-deal ticket (51) from the pack is used by scan ("23"), or by password, and shows as used. */
	@Test
	public void aGroupDealTicketIsUsedByScanOrPassword() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		String trade = new ApiClient().createTrade(CITY, 1, 8001, 23, 2, 8001, 19600, 0, 0).getTradeNo();
		StubServer.setPaid(trade);
		AppManager.INSTANCE.startActivityByIndex(4, null);
		TicketPackActivity pack = host.runUntilShown(TicketPackActivity.class);
		host.runUntil(() -> pack.packAdapter.getCount() == 3);
		pack.packList.performItemClick(null, 1, 1);
		TicketGDetailActivity deal = host.runUntilShown(TicketGDetailActivity.class);
		host.runUntil(() -> deal.ticketInfo != null);
		assertTrue(host.texts(), host.texts().contains("东海火锅城"));
		scan(host, deal.useBtn, StubServer.merchantCode(1007));
		host.runUntil(() -> deal.usedLayout.getVisibility() == View.VISIBLE);
		deal.finish();
		host.runUntil(() -> host.top() == pack && pack.packAdapter.getCount() == 2);
		pack.packList.performItemClick(null, 1, 1);
		TicketGDetailActivity other = host.runUntilShown(TicketGDetailActivity.class);
		host.runUntil(() -> other.ticketInfo != null);
		password(host, other.useBtn, "30033");
		host.runUntil(() -> other.usedLayout.getVisibility() == View.VISIBLE);
		assertEquals(2, new ApiClient().getFilteredUsers(1, CITY, 1, 1).getTotal());
	}

	/** A group-deal ticket's complaint goes to the server (objType 23); its merchant row and More open the merchant and the deal's page. */
	@Test
	public void aGroupDealTicketsComplaintMerchantAndMore() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		StubServer.setPaid(new ApiClient().createTrade(CITY, 1, 8001, 23, 1, 8001, 9800, 0, 0).getTradeNo());
		Bundle b = new Bundle();
		b.putInt("TICKET_DETAIL_PARAM_DOWNID", 2);
		AppManager.INSTANCE.startActivityForResultByIndex(51, b, 1);
		TicketGDetailActivity deal = host.runUntilShown(TicketGDetailActivity.class);
		host.runUntil(() -> deal.ticketInfo != null);
		deal.findViewById(R.id.tvFeedBack).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitToast(host, "提交成功");
		JSONObject sent = held("feedback").getJSONObject(0);
		assertEquals(8001, sent.getInt("objID"));
		assertEquals(23, sent.getInt("objType"));
		deal.merContentLayout.performClick();
		assertEquals(1003, host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
		host.top().finish();
		host.runUntil(() -> host.top() == deal);
		deal.moreContentLayout.performClick();
		host.runUntil(() -> host.top() != deal);
		assertEquals("http://m.portal.example/deal8001.html", host.top().getIntent().getStringExtra("web_url"));
	}
}
