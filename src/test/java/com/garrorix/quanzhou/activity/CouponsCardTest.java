/*
 * Drives a merchant's card list and a card's detail through AppManager navigation inside
 * Robolectric. Each test starts at Home with a fresh Host. It opens the list either by screen
 * index with a merchant bundle or by a push navigation. It waits for the single card to load, then
 * clicks rows and buttons and checks which screen the host shows next and what that screen
 * carries. A cards size of one marks the point where the data has arrived, so every later click
 * depends on that wait.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A merchant's cards (61) and a card's detail (62). */
@RunWith(RobolectricTestRunner.class)
public class CouponsCardTest {

	/**
	 * Opens index 61 with merID and merName, as the merchant page would. It returns only once
	 * cards holds exactly one entry, so callers find the row already filled.
	 */
	static CardActivity openCards(Host host) {
		Bundle b = new Bundle();
		b.putInt("merID", 1001);
		b.putString("merName", "侨乡闽菜馆");
		AppManager.INSTANCE.startActivityByIndex(61, b);
		CardActivity cards = host.runUntilShown(CardActivity.class);
		host.runUntil(() -> cards.cards.size() == 1);
		return cards;
	}

	/** From the merchant page: the cards (M.1.17) with the bank's logo; a row opens the card's detail (M.1.18). */
	@Test
	public void aMerchantsCardsListAndOpenTheirDetail() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		CardActivity cards = openCards(host);
		// Builds row 0 straight from the adapter rather than from the drawn list. The bank logo
		// arrives later, hence the wait on its drawable.
		View row = cards.cardAdapter.getView(0, null, cards.listView);
		assertEquals("工行信用卡9折", ((android.widget.TextView) row.findViewById(R.id.tvCardBank)).getText().toString());
		ImageView logo = row.findViewById(R.id.ivBankLogo);
		host.runUntil(() -> logo.getDrawable() != null);
		cards.listView.performItemClick(null, 0, 0);
		host.runUntilShown(CardInfoActivity.class);
		host.runUntil(() -> host.texts().contains("工行信用卡9折"));
		assertTrue(host.texts(), host.texts().contains("侨乡闽菜馆 | 工行信用卡9折 | 每周三 | 时间：2030-12-31 | 刷工行信用卡享9折 | 时间：2030-12-31"));
	}

	/** The push (27) opens the cards with a header leading to the merchant; a message needs a login, then offers 留言 (34) or a call. */
	@Test
	public void thePushedCardsLeadToTheMerchantAndTakeAMessage() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		AppManager.INSTANCE.handleNavigation(1001, 27, 0, "侨乡闽菜馆", "");
		CardActivity cards = host.runUntilShown(CardActivity.class);
		host.runUntil(() -> cards.cards.size() == 1);
		assertEquals(1, cards.listView.getHeaderViewsCount());
		// With the header counted, the first card sits at position 1, not 0.
		cards.listView.performItemClick(null, 1, 1);
		assertEquals(3001, host.runUntilShown(CardInfoActivity.class).discountId);
		host.top().finish();
		host.runUntil(() -> host.top() == cards);
		cards.findViewById(R.id.btnOther).performClick();
		assertEquals(1001, host.runUntilShown(MerchantDetailActivity.class).getIntent().getIntExtra("merId", 0));
		host.top().finish();
		host.runUntil(() -> host.top() == cards);
		cards.findViewById(R.id.tv_feed_back).performClick();
		host.runUntilShown(LoginActivity.class).finish();
		login(host, "10000001", "123456");
		cards.findViewById(R.id.tv_feed_back).performClick();
		// Item 1 of the complaint dialog dials the merchant. The dial intent is read from the
		// application's shadow, because it never becomes a host screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:0595-22880000", dial.getDataString());
		cards.findViewById(R.id.tv_feed_back).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(7, host.runUntilShown(OtherErrActivity.class).getIntent().getIntExtra("objType", 0));
	}
}
