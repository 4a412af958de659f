/*
 * Robolectric tests of the deal buy screen and the payment screen, driven through deal 8002 by
 * dealPage and pay or started by index with payment extras. The Payer answer,
 * GrabActivity.pendingGrab and TicketDetailActivity.needRefresh are static, and unpaid resets them
 * before and after every test so that one test's payment cannot leak into the next. Trades are
 * checked in the held trades, and StubServer.setPaid marks a trade paid between two presses of a
 * pay button. Dialogs and toasts are read from Robolectric's shadows.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.alipay.android.pay.Payer;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a deal (49) and paying for it (18): both ways to pay, and what the screens are told. */
@RunWith(RobolectricTestRunner.class)
public class GrouponPaymentTest {

	/** Nothing paid and no screen told yet, before and after each test. */
	@Before
	@After
	public void unpaid() {
		// With a null answer no Payer answer is set; the first payment test reads 取消支付操作 with it.
		Payer.answerForTest(null);
		GrabActivity.pendingGrab = false;
		TicketDetailActivity.needRefresh = false;
	}

	/** User 1 logged in, on deal 8002's page: 268 yuan, 35 left. */
	static GrouponContentActivity dealPage(Host host) {
		host.startToHome(false);
		AppManager.INSTANCE.startActivityByIndex(22, null);
		host.logIn("10000001", "123456");
		return GrouponContentTest.open(host, 8002);
	}

	/** The buy screen of the deal page, the quantity set with + and -, then confirmed. */
	static PaymentActivity pay(Host host, GrouponContentActivity page, int count) {
		page.findViewById(R.id.btnBuy).performClick();
		GrouponBuyActivity buy = host.runUntilShown(GrouponBuyActivity.class);
		// The quantity starts at 1, so count - 1 presses of + set it: pay(host, page, 2) presses
		// once.
		for (int i = 1; i < count; i++) {
			buy.findViewById(R.id.ibAdd).performClick();
		}
		buy.findViewById(R.id.btnPurchaseSure).performClick();
		return host.runUntilShown(PaymentActivity.class);
	}

	static String message(AlertDialog dialog) {
		// String.valueOf turns a dialog without a message into the text null rather than failing.
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void theBuyScreenCountsOneToAThousandAndHandsTheOrderToThePayment() throws Exception {
		Host host = new Host();
		GrouponContentActivity page = dealPage(host);
		page.findViewById(R.id.btnBuy).performClick();
		GrouponBuyActivity buy = host.runUntilShown(GrouponBuyActivity.class);
		View add = buy.findViewById(R.id.ibAdd), sub = buy.findViewById(R.id.ibSub);
		// Pressing - at 1 leaves the quantity at 1; one press of + makes 2, and 2 × 268 = ¥536.00.
		sub.performClick();
		assertEquals("1", buy.purchaseNumView.getText().toString());
		add.performClick();
		assertEquals("¥536.00", buy.totalCostView.getText().toString());
		for (int i = 0; i < 1000; i++) {
			add.performClick();
		}
		// The further presses stop the count at 1000, so it is capped there. 997 presses of - then
		// leave 3, and 3 × 268 = ¥804.00.
		assertEquals("1000", buy.purchaseNumView.getText().toString());
		assertEquals("¥268000.00", buy.totalCostView.getText().toString());
		for (int i = 0; i < 997; i++) {
			sub.performClick();
		}
		assertEquals("¥804.00", buy.totalCostView.getText().toString());

		buy.findViewById(R.id.btnPurchaseSure).performClick();
		PaymentActivity payment = host.runUntilShown(PaymentActivity.class);
		Bundle extras = payment.getIntent().getExtras();
		// The payment screen gets the deal id 8002, object type 22, quantity 3 and the unit price
		// 26800 in hundredths of a yuan.
		assertEquals(260, extras.getInt("PAYMENT_FROM"));
		assertEquals(8002, extras.getInt("PAYMENT_OBJID"));
		assertEquals(22, extras.getInt("PAYMENT_OBJTYPE"));
		assertEquals(3, extras.getInt("PAYMENT_OBJCOUNT"));
		assertEquals(26800, extras.getInt("PAYMENT_PARAM_PRICE"));
		String texts = host.texts();
		assertTrue(texts, texts.contains("四人闽菜套餐") && texts.contains("姜母鸭、清蒸石斑等八道菜") && texts.contains("¥804"));
	}

	@Test
	public void theBillingServiceLeavesTheTradeUnpaidAndAPaidAnswerFailsTheSignCheck() throws Exception {
		Host host = new Host();
		PaymentActivity payment = pay(host, dealPage(host), 2);
		payment.findViewById(R.id.btnPayType1).performClick();
		host.runUntil(() -> payment.tradeNo != null);
		JSONArray trades = Host.held("trades");
		assertEquals(1, trades.length());
		// The trade amount is the unit price times the quantity: 2 × 26800 = 53600.
		assertEquals(53600, trades.getJSONObject(0).getInt("amount"));
		host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// With no Payer answer, this way to pay ends in the cancel dialog and the trade stays
		// unpaid.
		assertEquals("取消支付操作", message(ShadowAlertDialog.getLatestAlertDialog()));

		// a paid answer, as a test alone may set it: the sign does not verify, so nothing is bought
		Payer.answerForTest("resultStatus={9000};memo={};result={partner=\"1\"&out_trade_no=\"" + payment.tradeNo
				+ "\"&success=\"true\"&sign_type=\"RSA\"&sign=\"c2lnbg==\"}");
		// The second press adds no trade. The sign check fails, the payment screen stays open and
		// purchaseSuccess stays false.
		payment.findViewById(R.id.btnPayType1).performClick();
		host.step();
		assertEquals(payment.getString(R.string.check_sign_failed), message(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals(1, trades.length());
		assertFalse(payment.isFinishing());
		assertFalse(GrouponContentActivity.purchaseSuccess);
	}

	@Test
	public void aTradePaidElsewhereTellsTheDealPageWhichOffersTheCoupons() throws Exception {
		Host host = new Host();
		GrouponContentActivity page = dealPage(host);
		PaymentActivity payment = pay(host, page, 1);
		View payType2 = payment.findViewById(R.id.btnPayType2);
		payType2.performClick();
		host.runUntil(() -> payment.tradeNo != null);
		// the server's unpaid answer to the query that followed
		AtomicBoolean asked = new AtomicBoolean();
		// AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in order, so once this task has
		// run, the query queued before it has finished. The step then delivers its unpaid answer,
		// and the screen stays.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> asked.set(true));
		host.runUntil(asked::get);
		host.step();
		assertFalse(payment.isFinishing());

		// After setPaid, the next press finds the trade paid: it closes the buy screen at index 49
		// and returns to the deal page with a dialog.
		StubServer.setPaid(payment.tradeNo);
		payType2.performClick();
		host.runUntilShown(GrouponContentActivity.class);
		assertTrue(AppManager.INSTANCE.iAllActi.get(49) == null);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("团购成功，马上使用？", message(done));
		// The negative button of this dialog opens the ticket pack, and the newest held download
		// is a coupon of deal 8002.
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.runUntilShown(TicketPackActivity.class);
		JSONObject held = Host.held("downloads").getJSONObject(Host.held("downloads").length() - 1);
		assertEquals(8002, held.getInt("coupID"));
	}

	@Test
	public void moreThanIsLeftIsRefusedAndAPaidTicketOrGrabTellsItsOwnScreen() throws Exception {
		Host host = new Host();
		PaymentActivity payment = pay(host, dealPage(host), 36);
		payment.findViewById(R.id.btnPayType2).performClick();
		// 36 is one more than the 35 left, so the stock check refuses it with a toast and no trade
		// is made.
		host.runUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, payment.tradeNo);

		// The columns are PAYMENT_FROM, PAYMENT_OBJID, PAYMENT_OBJTYPE, PAYMENT_PARAM_PRICE,
		// PAYMENT_SOURCE and PAYMENT_SOURCEID.
		int[][] cases = {{262, 2003, 6, 3990, 0, 0}, {261, 2003, 6, 1990, 25, 9002}};
		for (int[] c : cases) {
			Bundle b = new Bundle();
			b.putInt("PAYMENT_FROM", c[0]);
			b.putInt("PAYMENT_OBJID", c[1]);
			b.putInt("PAYMENT_OBJTYPE", c[2]);
			b.putInt("PAYMENT_PARAM_PRICE", c[3]);
			b.putInt("PAYMENT_OBJCOUNT", 1);
			b.putInt("PAYMENT_SOURCE", c[4]);
			b.putInt("PAYMENT_SOURCEID", c[5]);
			AppManager.INSTANCE.startActivityByIndex(18, b);
			PaymentActivity p = host.runUntilShown(PaymentActivity.class);
			p.findViewById(R.id.btnPayType2).performClick();
			// Each case first creates a trade, then marks it paid and presses again until the
			// screen finishes.
			host.runUntil(() -> p.tradeNo != null);
			StubServer.setPaid(p.tradeNo);
			p.findViewById(R.id.btnPayType2).performClick();
			host.runUntil(() -> p.isFinishing());
		}
		// After both paid cases, the statics that unpaid resets are set: the ticket detail needs a
		// refresh and has a trade number, and a grab is pending for play 1.
		assertTrue(TicketDetailActivity.needRefresh);
		assertNotNull(TicketDetailActivity.tradeNo);
		assertTrue(GrabActivity.pendingGrab);
		assertEquals(1, GrabActivity.pendingPlayId);
	}
}
