/*
 * Robolectric tests for a merchant's detail screen and the screens its buttons open. It also holds
 * the helpers that other tests reuse: open starts a detail the way list rows do, nextOutside reads
 * intents sent outside the app, and back leaves the top screen. Actions that need an account are
 * pressed twice: the first press asks for host.logIn, the second does the work. Results are
 * checked through on-screen text, the started activities' extras, toasts, and the JSONArrays
 * returned by held().
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.Host.held;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantDetailTest {

	/** Opens a merchant's detail as the list rows do, and waits for its data. */
	static MerchantDetailActivity open(Host host, int merId) {
		// Detail index 11 reads the merchant id under the key "merId".
		Bundle b = new Bundle();
		b.putInt("merId", merId);
		AppManager.INSTANCE.startActivityByIndex(11, b);
		MerchantDetailActivity d = host.runUntilShown(MerchantDetailActivity.class);
		// Waits for both the data and a non-empty title, so callers never read a half-filled
		// screen.
		host.runUntil(() -> d.detailData != null && d.merTitleView.getText().length() > 0);
		return d;
	}

	static Intent nextOutside() {
		// Dial and SMS intents leave the app, so they are taken from the application's
		// started-activity queue rather than from Host.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void back(Host host) {
		// Finishes whatever is on top; the extra step lets the screen beneath resume. Callers must
		// look that screen up again before using it.
		host.top().finish();
		host.step();
	}

	/** M.1.1: the merchant, its photos, comments and tabs; each tab opens its screen, the menu after login. */
	@Test
	public void detailShowsTheMerchantAndItsTabsOpenTheirScreens() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		String texts = host.texts();
		for (String s : new String[] {"侨乡闽菜馆", "中山中路88号", "0595-22880001", "(2张)", "(2条)", "姜母鸭很香。", "上菜有点慢。", "老字号闽菜，招牌姜母鸭。"})
			assertTrue(s + " in " + texts, texts.contains(s));
		// Expects a distance in metres between bars, such as "| 120米 |". The exact value depends
		// on the current location, so only its shape is checked.
		assertTrue(texts, texts.matches(".*\\| \\d+米 \\|.*"));
		// the photo strip shows the merchant's photos
		ImageView pic = d.findViewById(R.id.ivMerPic1);
		// Checks identity, not just presence: the image view must show the very bitmap cached
		// under its tag.
		host.runUntil(() -> d.cache.get(pic.getTag()) != null && ((BitmapDrawable) pic.getDrawable()).getBitmap() == d.cache.get(pic.getTag()));
		// recommendations open in full on their own page (46)
		d.findViewById(R.id.btnMerSpeialty).performClick();
		host.runUntilShown(MerchantDetailDisActivity.class);
		assertTrue(host.texts().contains("姜母鸭,土笋冻"));
		back(host);
		// coupons (two): the merchant's coupon list, a row opens the coupon
		d.findViewById(R.id.btnTab1).performClick();
		MerCouponListActivity coupons = host.runUntilShown(MerCouponListActivity.class);
		ListView list = coupons.findViewById(R.id.myList);
		host.runUntil(() -> list.getAdapter().getCount() == 3);
		assertTrue(host.texts().contains("招牌菜8折"));
		// Row 1 opens coupon 2002.
		list.performItemClick(null, 1, 1);
		assertEquals(2002, host.runUntilShown(TicketDetailActivity.class).getIntent().getIntExtra("coupID", 0));
		// Two backs: first the coupon page, then the coupon list.
		back(host);
		back(host);
		// cards, group deal, then the menu, which asks for a login first
		d.findViewById(R.id.btnTab2).performClick();
		assertEquals(1001, host.runUntilShown(CardActivity.class).getIntent().getIntExtra("merID", 0));
		back(host);
		// The detail is looked up again after each back, as back() requires.
		host.runUntilShown(MerchantDetailActivity.class).findViewById(R.id.btnTab4).performClick();
		host.runUntilShown(Web2Activity.class);
		back(host);
		host.runUntilShown(MerchantDetailActivity.class).findViewById(R.id.btnTab3).performClick();
		// The menu tab asks for a login before opening, so the menu appears only after it.
		host.logIn("10000001", "123456");
		assertEquals(1001, host.runUntilShown(MenuWaterActivity.class).getIntent().getIntExtra("merID", 0));
	}

	/** One web coupon opens its page at once; an unknown merchant shows the server's message. */
	@Test
	public void aSingleCouponOpensDirectlyAndAFailedLoadSaysWhy() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1004);
		assertTrue(host.texts().contains("(0条)"));
		// Merchant 1004 has a single web coupon, so this tab opens its URL in Web2Activity without
		// a list.
		d.findViewById(R.id.btnTab3).performClick();
		assertEquals("http://m.portal.example/ktv.html", host.runUntilShown(Web2Activity.class).getIntent().getStringExtra("web_url"));
		Bundle b = new Bundle();
		b.putInt("merId", 999);
		AppManager.INSTANCE.startActivityByIndex(11, b);
		// For unknown id 999 the toast carries the server's message.
		host.runUntil(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** L.0.6 / L.0.7: the favourite asks for a login, then adds and removes the merchant on the server. */
	@Test
	public void favouriteNeedsLoginThenToggles() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1002);
		d.icon5View.performClick();
		host.logIn("10000001", "123456");
		// The first press only logs in and returns to the detail without toggling the favourite.
		assertTrue(host.top() == d);
		d.icon5View.performClick();
		host.runUntil(() -> d.loading);
		// follows is fetched once and checked again after the second press. The test therefore
		// relies on it being the same array that the server edits in place.
		JSONArray follows = held("users").getJSONObject(0).getJSONArray("follows");
		assertTrue(follows.toString(), follows.toString().contains("1002"));
		d.icon5View.performClick();
		// The second press removes 1002; the test waits for loading to end before checking.
		host.runUntil(() -> !d.loading);
		assertTrue(follows.toString(), !follows.toString().contains("1002"));
	}

	/** Dial, map (44, one marker) and share: to the share screen (39) or by SMS, after login. */
	@Test
	public void dialMapAndShare() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.btnIco1).performClick();
		Intent dial = nextOutside();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0595-22880001", dial.getDataString());
		d.findViewById(R.id.btnIco2).performClick();
		MerMapActivity map = host.runUntilShown(MerMapActivity.class);
		// The detail's map opens in map_mode 1, showing just this merchant.
		assertEquals(1, map.getIntent().getIntExtra("map_mode", 0));
		back(host);
		d.findViewById(R.id.btnIco4).performClick();
		host.logIn("10000001", "123456");
		d.findViewById(R.id.btnIco4).performClick();
		// Item 2 sends the text by SMS outside the app; the body names the merchant.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent sms = nextOutside();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("侨乡闽菜馆"));
		d.findViewById(R.id.btnIco4).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		MerchantShareActivity share = host.runUntilShown(MerchantShareActivity.class);
		assertEquals("侨乡闽菜馆", share.getIntent().getStringExtra("merName"));
	}

	/** S.F.1 + L.0.8: a picked picture is uploaded, added to the merchant, and the detail reloads. */
	@Test
	public void addedPhotoIsUploadedAndShown() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.ivMerPic5).performClick();
		host.logIn("10000001", "123456");
		d.findViewById(R.id.ivMerPic5).performClick();
		// Item 1 picks from the gallery through a chooser; the login happened on the first press.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// The photo count goes from "(2张)" to "(3张)" once the upload is stored and the detail
		// reloads.
		host.runUntil(() -> d.picNumView.getText().toString().equals("(3张)"));
		// Entry 3 of the stored photos is taken as the new one.
		JSONObject photo = held("photos").getJSONObject(3);
		assertEquals(1001, photo.getInt("merID"));
		assertTrue(photo.getString("url").contains("upload/"));
	}

	/** L.0.9: "the merchant doesn't exist" is reported; "leave a message" opens the other-error form (34). */
	@Test
	public void reportGoesToTheServerOrTheMessageForm() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.tvFeedBack).performClick();
		host.logIn("10000001", "123456");
		d.findViewById(R.id.tvFeedBack).performClick();
		// Item 0 reports that the merchant doesn't exist and is stored with cls 1. Item 2 opens
		// the message form instead.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		host.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject report = held("reports").getJSONObject(0);
		assertEquals(1001, report.getInt("merID"));
		assertEquals(1, report.getInt("cls"));
		d.findViewById(R.id.tvFeedBack).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(1001, host.runUntilShown(OtherErrActivity.class).getIntent().getIntExtra("merID", 0));
	}
}
