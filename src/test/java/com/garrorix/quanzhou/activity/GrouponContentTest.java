/*
 * Robolectric tests of the deal page, opened by index for deals 8001 and 8002 with open, which
 * waits until grouponBean carries the requested id. Each test reads the texts and views the page
 * fills, or clicks a row and checks the screen or intent that follows. These include the buy
 * screen after a login, the merchant page or branch list, a dialer intent, the web page, the brand
 * page and the report choices. started pops the next intent recorded by the shadow application, so
 * dial intents can be checked without a screen for them.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The deal page (48): what it shows and where each of its rows leads. */
@RunWith(RobolectricTestRunner.class)
public class GrouponContentTest {

	/** A deal's page, opened as the deal list opens it. */
	static GrouponContentActivity open(Host host, int grouponID) {
		Bundle b = new Bundle();
		b.putInt("grouponID", grouponID);
		AppManager.INSTANCE.startActivityByIndex(48, b);
		GrouponContentActivity page = host.runUntilShown(GrouponContentActivity.class);
		// The page is on screen before its data. Waiting for grouponBean.id to match means its
		// fields are filled for this deal.
		host.runUntil(() -> page.grouponBean.id == grouponID);
		return page;
	}

	/** The intent the screen last handed to Android, taken before the host sees it. */
	static Intent started() {
		// Intents come off this queue in the order they were started, so each call takes the next
		// one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theDealPageShowsTheDealAndItsNearestBranch() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		GrouponContentActivity page = open(host, 8001);
		String texts = host.texts();
		// The price, original price, bought count, end date and content lines of deal 8001 are
		// each checked on their own, so a failure names the missing text.
		for (String s : new String[] {"¥98", "原价¥168", "120人", "2030-12-31截止", "含锅底、鲜切牛肉两份", "周一至周日可用", "需提前一天预约"}) {
			assertTrue(s + " in " + texts, texts.contains(s));
		}
		Spanned old = (Spanned) page.oldPriceView.getText();
		// The original price carries exactly one strikethrough span.
		assertEquals(1, old.getSpans(0, old.length(), StrikethroughSpan.class).length);
		assertEquals(View.VISIBLE, page.merNearbyLayout.getVisibility());
		assertEquals(View.VISIBLE, page.moreContentLayout.getVisibility());
		// The scroll offsets below come from picView's height, so the picture is waited for first.
		host.runUntil(() -> page.picView.getDrawable() != null);

		// the price bar floats once the picture has scrolled away
		page.findViewById(R.id.sv_group_detail).scrollTo(0, page.picView.getHeight() + 10);
		assertEquals(View.VISIBLE, page.flowPriceLayout.getVisibility());
		page.findViewById(R.id.sv_group_detail).scrollTo(0, 0);
		assertEquals(View.GONE, page.flowPriceLayout.getVisibility());
	}

	@Test
	public void buyingAsksForTheLoginFirstThenOpensTheBuyScreen() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		GrouponContentActivity page = open(host, 8002);
		page.findViewById(R.id.btnBuy).performClick();
		// Buy asks for the login first; after it, the buy screen opens by itself for deal 8002.
		host.logIn("10000001", "123456");
		GrouponBuyActivity buy = host.runUntilShown(GrouponBuyActivity.class);
		assertEquals(8002, buy.grouponId);
		// The price is passed in hundredths of a yuan: 26800 is the ¥268 shown. 260 is the
		// paymentFrom value the buy screen receives from the deal page.
		assertEquals(26800, buy.price);
		assertEquals(260, buy.paymentFrom);
		assertTrue(host.texts(), host.texts().contains("四人闽菜套餐") && host.texts().contains("¥268"));
	}

	@Test
	public void theMerchantRowOpensTheMerchantOrTheBranchesOfTheDeal() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		// one branch: its merchant page
		GrouponContentActivity single = open(host, 8002);
		single.merContentLayout.performClick();
		MerchantDetailActivity merchant = host.runUntilShown(MerchantDetailActivity.class);
		assertEquals(1001, merchant.getIntent().getIntExtra("merId", 0));
		// several: the list of its branches
		GrouponContentActivity multi = open(host, 8001);
		multi.merContentLayout.performClick();
		GrouponBranchActivity branches = host.runUntilShown(GrouponBranchActivity.class);
		// The branch list gets the deal's id as grouponId.
		assertEquals(8001, branches.grouponId);
	}

	@Test
	public void callMoreBranchesAndReportLeadWhereTheySay() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		GrouponContentActivity page = open(host, 8001);
		// The nearby merchant's phone number is kept to compare with the dial intent.
		String tel = page.grouponBean.nearbyMerchant.tel;

		page.findViewById(R.id.btnMerNearbyTel).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Calling hands Android an ACTION_DIAL intent for that number; it is read with started,
		// not as a shown screen.
		assertEquals("tel:" + tel, dial.getDataString());

		page.moreContentLayout.performClick();
		WebActivity web = host.runUntilShown(WebActivity.class);
		// The more-content row opens the deal's page address in WebActivity.
		assertEquals("http://m.portal.example/deal8001.html", web.getIntent().getStringExtra("web_url"));
		web.finish();
		host.runUntilShown(GrouponContentActivity.class);

		page.merOtherButton.performClick();
		BrandBranchActivity brand = host.runUntilShown(BrandBranchActivity.class);
		// The other-branches button opens the brand of the nearby merchant.
		assertEquals(page.grouponBean.nearbyMerchant.brandID, brand.getIntent().getIntExtra("brandID", 0));
		brand.finish();
		host.runUntilShown(GrouponContentActivity.class);

		// report: login first, then a choice of a message or a call to the service line
		View report = page.findViewById(R.id.tv_feed_back);
		report.performClick();
		host.logIn("10000001", "123456");
		host.runUntilShown(GrouponContentActivity.class);
		// After the login the page is back on top, and the report now shows a dialog with choices.
		report.performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(choice);
		shadowOf(choice).clickOnItem(1);
		// Item 1 dials page.tempText.
		assertEquals("tel:" + page.tempText, started().getDataString());
		report.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		OtherErrActivity err = host.runUntilShown(OtherErrActivity.class);
		// Item 0 opens OtherErrActivity with the deal's id under merID and objType 22.
		assertEquals(8001, err.getIntent().getIntExtra("merID", 0));
		assertEquals(22, err.getIntent().getIntExtra("objType", 0));
	}
}
