/*
 * Covers the timed coupon grab screen reached through navigation type 25. openGrab waits for
 * grabState to leave -1 before anything is read. useNow searches all shown dialogs for the success
 * message and follows its negative button to the coupon detail. The tests advance the main looper
 * by simulated seconds so the countdown text updates, and they log in through the shared login
 * helper. One test adds a not-yet-started play straight into held("plays").
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.Host.held;
import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The flash grab (52), from its push (25). */
@RunWith(RobolectricTestRunner.class)
public class CouponsGrabTest {

	static GrabActivity openGrab(Host host, int playID) {
		AppManager.INSTANCE.handleNavigation(playID, 25, 0, "", "");
		GrabActivity grab = host.runUntilShown(GrabActivity.class);
		// The test treats -1 as not loaded, so every read of the buttons and grabState comes after
		// this wait.
		host.runUntil(() -> grab.grabState != -1);
		return grab;
	}

	/** "马上使用" in the success dialog opens the grabbed coupon by its trade. */
	static TicketDetailActivity useNow(Host host, int coupID) {
		// A one-element array is used because the lambda can capture only effectively final locals
		// but must hand back the dialog it finds.
		AlertDialog[] done = new AlertDialog[1];
		host.runUntil(() -> {
			// Scans every shown dialog, not just the latest one, and keeps the last one that is
			// still showing with the exact success message.
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d.isShowing() && d instanceof AlertDialog && "抢券成功，马上使用？".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
					done[0] = (AlertDialog) d;
			return done[0] != null;
		});
		done[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TicketDetailActivity page = host.runUntilShown(TicketDetailActivity.class);
		host.runUntil(() -> page.ticket != null);
		assertEquals(coupID, page.ticket.coupID);
		return page;
	}

	/** A running free grab counts down to its end; after a login it is grabbed (L.1.6) and opened from the dialog. */
	@Test
	public void aFreeGrabIsTakenAfterLoginAndOpened() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		GrabActivity grab = openGrab(host, 9001);
		// One simulated second lets the countdown tick before its text is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(host.texts(), host.texts().contains("满100减20 | ￥0 | 原价20元 | 剩余10张"));
		assertTrue(grab.timeText.getText().toString().endsWith("秒结束"));
		assertEquals("立即抢券", grab.buyText.getText().toString());
		grab.buyButton.performClick();
		host.runUntilShown(LoginActivity.class).finish();
		login(host, "10000001", "123456");
		host.runUntil(() -> grab.grabState == 1);
		grab.buyButton.performClick();
		useNow(host, 2001);
		host.top().finish();
		// Both conditions are required: the grab must be back on top, and grabState must be past
		// -1. Only then are the button text and the stock drop from 10 to 9 read.
		host.runUntil(() -> host.top() == grab && grab.grabState != -1);
		assertEquals("您已抢到", grab.buyText.getText().toString());
		assertTrue(host.texts(), host.texts().contains("剩余9张"));
	}

	/** A priced grab goes through payment (18); once paid, the page shows the same dialog. */
	@Test
	public void aPricedGrabIsPaidThenOpened() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		GrabActivity grab = openGrab(host, 9002);
		grab.buyButton.performClick();
		PaymentActivity pay = host.runUntilShown(PaymentActivity.class);
		assertEquals(9002, pay.sourceId);
		pay.findViewById(R.id.btnPayType2).performClick();
		// The first click on pay type 2 creates the trade. Once StubServer marks it paid, the
		// second click finds it paid and leads to the success dialog.
		host.runUntil(() -> pay.tradeNo != null);
		StubServer.setPaid(pay.tradeNo);
		pay.findViewById(R.id.btnPayType2).performClick();
		assertEquals(pay.tradeNo, useNow(host, 2003).ticket.tradeNo);
	}

	/** Before its start a grab counts down to the start, by the server's clock, and can't be bought. */
	@Test
	public void aGrabNotStartedCountsDownToItsStart() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000001", "123456");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		// The play starts 3600000 ms (60 minutes) and ends two hours after the local clock. After
		// one idle second the countdown therefore reads 0 hours 59 minutes and some seconds.
		held("plays").put(new JSONObject().put("playID", 9003).put("coupID", 2001).put("orgPrice", 2000).put("price", 0).put("num", 5)
				.put("startTime", f.format(new Date(now + 3600000))).put("endTime", f.format(new Date(now + 7200000))));
		GrabActivity grab = openGrab(host, 9003);
		assertEquals("准备抢券", grab.buyText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(grab.timeText.getText().toString(), grab.timeText.getText().toString().matches("还有0小时59分\\d\\d秒开始"));
		grab.buyButton.performClick();
		// One step lets the click react. The grab staying on top and the third play keeping num 5
		// show that nothing was bought.
		host.step();
		assertEquals(grab, host.top());
		assertEquals(5, held("plays").getJSONObject(2).getInt("num"));
	}
}
