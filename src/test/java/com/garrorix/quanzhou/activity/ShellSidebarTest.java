package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.store.DatabaseHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The sidebar (AppManager.bindMenuButtons) and the bottom bar (bindBottomBar) on Home. */
@RunWith(RobolectricTestRunner.class)
public class ShellSidebarTest {

	/** Home with user 1 logged in through the sidebar's "My info", which asks for the login first. */
	static Host loggedIn() throws Exception {
		Host host = new Host();
		host.startToHome(false).findViewById(R.id.btnGoInfo).performClick();
		host.logIn("10000001", "123456");
		host.runUntilShown(HomeActivity.class);
		return host;
	}

	/** The intent the app gave the platform last (one that is not its own screen). */
	static Intent lastOutside() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Logged out, the entries of a user's own pages, the Recommend entry, Logout and tab 4 lead to Login. */
	@Test
	public void theUsersEntriesAskALoggedOutUserToLogIn() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		int[] guarded = {R.id.btnGoInfo, R.id.btnGoFav, R.id.btnGoMenu, R.id.btnGoMes, R.id.btnGoShare, R.id.btnGoRecommend, R.id.btnGoOut, R.id.btnTab4};
		for (int id : guarded) {
			host.top().findViewById(id).performClick();
			host.runUntilShown(LoginActivity.class).finish();
			host.runUntilShown(HomeActivity.class);
		}
		assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
		assertEquals(AppManager.ACTIVITY_IDX_TICKET, AppManager.LOGIN_GO_ACTIVITY);
	}

	/** Change city, About, Contact (Web3 with the user's number and city) and Rate (the market) need no login. */
	@Test
	public void theOpenEntriesLeadToTheirPages() throws Exception {
		Host host = new Host();
		Activity home = host.startToHome(false);
		home.findViewById(R.id.btnGoCity).performClick();
		host.runUntilShown(CitySelectActivity.class).finish();
		host.runUntilShown(HomeActivity.class).findViewById(R.id.btnGoAbout).performClick();
		host.runUntilShown(MoreAboutActivity.class).finish();
		host.runUntilShown(HomeActivity.class).findViewById(R.id.btnGoUs).performClick();
		assertEquals("http://m.portal.example/contact.aspx?handNo=null&city=350500",
				host.runUntilShown(Web3Activity.class).getIntent().getStringExtra("web_url"));
		host.top().finish();
		host.runUntilShown(HomeActivity.class).findViewById(R.id.btnGoEvaluate).performClick();
		assertEquals("market://search?q=pname:com.garrorix.quanzhou", lastOutside().getDataString());
	}

	/** Clearing the image cache empties the app's own folder and leaves the rest of the storage alone. */
	@Test
	public void clearingTheCacheKeepsTheUsersFiles() throws Exception {
		Host host = new Host();
		Activity home = host.startToHome(false);
		File storage = Environment.getExternalStorageDirectory();
		File cached = new File(storage, "Android/data/com.garrorix.quanzhou/ZheQ3/IMAGE/logo");
		File photo = new File(storage, "DCIM/photo.jpg");
		for (File f : new File[] {cached, photo}) {
			f.getParentFile().mkdirs();
			f.createNewFile();
		}
		home.findViewById(R.id.btnGoClear).performClick();
		host.runUntil(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());
		assertTrue(photo.exists());
	}

	/** Logged in, the sidebar shows the user (U.1.S); the day's conchs (P.0.3) are collected once. */
	@Test
	public void theSidebarShowsTheUserWhoCollectsTheConchs() throws Exception {
		Host host = loggedIn();
		HomeActivity home = (HomeActivity) host.top();
		home.moreclick(null);
		TextView conchs = home.findViewById(R.id.tvBeike), collect = home.findViewById(R.id.btnBeike);
		host.runUntil(() -> home.getString(R.string.conch_add_two).equals(collect.getText().toString()));
		assertEquals("小泉", ((TextView) home.findViewById(R.id.tvNickName)).getText());
		assertEquals("3", ((TextView) home.findViewById(R.id.tvUnRead)).getText());
		assertEquals("50", conchs.getText());
		collect.performClick();
		host.runUntil(() -> "52".equals(conchs.getText().toString()));
		assertEquals(home.getString(R.string.conch_add_already), collect.getText());
		collect.performClick();
		assertFalse(AppManager.isGetBK);
	}

	/** The logged-in entries open the user's pages, whose own sidebar leads Home again and closes them. */
	@Test
	public void theUsersEntriesOpenTheirPages() throws Exception {
		Host host = loggedIn();
		int[] entries = {R.id.btnGoInfo, R.id.btnGoFav, R.id.btnGoMes, R.id.btnGoMenu, R.id.btnGoShare};
		Class<?>[] pages = {MyInfoActivity.class, MyAttentionActivity.class, MyMessageActivity.class, MyOrderActivity.class, ShareListActivity.class};
		for (int i = 0; i < entries.length; i++) {
			host.top().findViewById(entries[i]).performClick();
			Class<?> page = pages[i];
			host.runUntil(() -> page.isInstance(host.top()));
			Activity shown = host.top();
			shown.findViewById(R.id.btnGoHome).performClick();
			host.runUntilShown(HomeActivity.class);
			assertTrue(shown.isFinishing());
		}
	}

	/** Recommend offers Sina and Tencent (the share page, for that site) and a text message with the user's number. */
	@Test
	public void recommendOffersThreeWays() throws Exception {
		Host host = loggedIn();
		String[] ways = {"新浪微博推荐", "腾讯微博推荐"};
		for (int i = 0; i < 2; i++) {
			host.top().findViewById(R.id.btnGoRecommend).performClick();
			recommendItem(host, i);
			assertEquals(i + 1, host.runUntilShown(MerchantShareActivity.class).getIntent().getIntExtra("shareType", 0));
			host.top().finish();
			host.runUntilShown(HomeActivity.class);
		}
		host.top().findViewById(R.id.btnGoRecommend).performClick();
		recommendItem(host, 2);
		Intent sms = lastOutside();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(host.top().getString(R.string.send_msg, "10000001"), sms.getStringExtra("sms_body"));
	}

	private static void recommendItem(Host host, int which) {
		host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/** Logout asks first: cancel keeps the user, OK logs out (in the database too) and opens Login. */
	@Test
	public void logoutAsksFirst() throws Exception {
		Host host = loggedIn();
		host.top().findViewById(R.id.btnGoOut).performClick();
		ShellStartTest.dialogWith(host, DialogInterface.BUTTON_NEGATIVE, R.string.cancel).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.step();
		assertEquals(1, AppManager.INSTANCE.getUser().userID);
		host.top().findViewById(R.id.btnGoOut).performClick();
		AlertDialog confirm = ShellStartTest.dialogWith(host, DialogInterface.BUTTON_POSITIVE, R.string.confirm);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.runUntilShown(LoginActivity.class);
		assertEquals(0, AppManager.INSTANCE.getUser().userID);
		assertEquals(0, new DatabaseHelper(host.top()).getUser().userID);
	}

	/** The bottom bar opens Nearby, Find, Home again (the same screen) and Groupon, and marks the current tab. */
	@Test
	public void theBottomBarOpensItsTabs() throws Exception {
		Host host = new Host();
		HomeActivity home = host.startToHome(false);
		int[] tabs = {R.id.btnTab3, R.id.btnTab2, R.id.btnTab1, R.id.btnTab5};
		int[] marks = {R.drawable.btn_tab3_c, R.drawable.btn_tab2_c, R.drawable.btn_tab1_c};
		Class<?>[] pages = {NearbyActivity.class, FindActivity.class, HomeActivity.class, GrouponActivity.class};
		for (int i = 0; i < tabs.length; i++) {
			host.top().findViewById(R.id.bottomBarView).findViewById(tabs[i]).performClick();
			Class<?> page = pages[i];
			host.runUntil(() -> page.isInstance(host.top()));
			if (i < marks.length) {
				ImageView tab = host.top().findViewById(R.id.bottomBarView).findViewById(tabs[i]);
				assertEquals(marks[i], shadowOf(tab.getDrawable()).getCreatedFromResId());
			}
		}
		GrouponActivity deals = (GrouponActivity) host.top();
		host.runUntil(() -> deals.dataLoaded && !deals.loading);
		assertEquals(2, deals.dealList.size());
		assertEquals(View.VISIBLE, deals.findViewById(R.id.llSpinner).getVisibility());
		assertTrue(home == AppManager.INSTANCE.iAllActi.get(AppManager.ACTIVITY_IDX_HOME));
	}
}
