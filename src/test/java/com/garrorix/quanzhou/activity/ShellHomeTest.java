package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.stub.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home (index 1): the hot records and the events page, the sidebar, and the city choice (index 9). */
@RunWith(RobolectricTestRunner.class)
public class ShellHomeTest {

	/** Each hot record shows its logo and opens its target through handleNavigation, with the id the target reads. */
	@Test
	public void hotRecordsOpenTheirTargets() throws Exception {
		Host host = new Host();
		ListView hot = host.startToHome(false).findViewById(R.id.hotRecsListView);
		host.runUntil(() -> ((ImageView) hot.getChildAt(3).findViewById(R.id.ivPic)).getDrawable() != null);
		Object[][] targets = {{TicketDetailActivity.class, "coupID", 2001}, {TopicActivity.class, "packID", 10},
				{GrouponContentActivity.class, "grouponID", 8001}, {GrabActivity.class, "bundle_palyID", 9001}};
		for (int i = 0; i < targets.length; i++) {
			hot.performItemClick(hot.getChildAt(i), i, i);
			@SuppressWarnings("unchecked")
			Class<android.app.Activity> cls = (Class<android.app.Activity>) targets[i][0];
			assertEquals(targets[i][2], host.runUntilShown(cls).getIntent().getIntExtra((String) targets[i][1], 0));
			host.top().finish();
			host.runUntilShown(HomeActivity.class);
		}
	}

	/** The top tab shows the events page (S.0.5 list2); an entry opens its target, a union asks a logged-out user to log in. */
	@Test
	public void eventsOpenTheirTargets() throws Exception {
		Host host = new Host();
		HomeActivity home = host.startToHome(false);
		home.findViewById(R.id.btnTab2).performClick();
		host.step();
		assertEquals(1, home.viewPager.getCurrentItem());
		ViewGroup page = (ViewGroup) home.cachedPageView.findViewById(R.id.changeLayer);
		assertEquals(3, page.getChildCount());
		page.findViewWithTag(0).performClick();
		assertEquals("美食", host.runUntilShown(SearchResultActivity.class).getIntent().getStringExtra("key"));
		host.top().finish();
		host.runUntilShown(HomeActivity.class);
		page.findViewWithTag(1).performClick();
		assertEquals(1, host.runUntilShown(LoginActivity.class).getIntent().getIntExtra("unionID", 0));
		assertEquals(AppManager.ACTIVITY_IDX_UNION, AppManager.LOGIN_GO_ACTIVITY);
	}

	/** The sidebar opens by the menu button and by a swipe, and closes by the mask, by Back and by its Home entry. */
	@Test
	public void theSidebarOpensAndCloses() throws Exception {
		Host host = new Host();
		HomeActivity home = host.startToHome(false);
		home.moreclick(null);
		slide(home, false);
		home.maskLayout.performClick();
		slide(home, true);
		View pager = home.viewPager;
		long t = SystemClock.uptimeMillis();
		for (int x = 10; x < 300; x += 20) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + x, x == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		slide(home, false);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		slide(home, true);
		home.moreclick(null);
		slide(home, false);
		home.findViewById(R.id.btnGoHome).performClick();
		slide(home, true);
	}

	/** Runs the slide's animation and checks where the sidebar ends; the next slide waits out the half second the app asks. */
	private static void slide(HomeActivity home, boolean closed) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Thread.sleep(500);
		assertEquals(closed, home.sidebarClosed);
		assertEquals(closed ? View.GONE : View.VISIBLE, home.maskLayout.getVisibility());
		assertEquals(closed ? 0 : home.slideDistance, ((ViewGroup.MarginLayoutParams) home.contentLayer.getLayoutParams()).leftMargin);
	}

	/** The city button opens the list (S.0.2); a city chosen there is saved and Home shows its records. */
	@Test
	public void anotherCityIsSavedAndHomeReloads() throws Exception {
		Host host = new Host();
		HomeActivity home = host.startToHome(false);
		home.findViewById(R.id.citySelectBtn).performClick();
		ListView cities = host.runUntilShown(CitySelectActivity.class).findViewById(R.id.lvCitySelect);
		host.runUntil(() -> cities.getCount() == 2);
		cities.performItemClick(null, 1, 1);
		ListView hot = host.runUntilShown(HomeActivity.class).findViewById(R.id.hotRecsListView);
		host.runUntil(() -> hot.getCount() == 1);
		assertTrue(host.texts(), host.texts().contains("侨乡闽菜馆(晋江店)"));
		assertEquals("晋江", ((TextView) home.findViewById(R.id.citySelectTv)).getText());
		assertEquals(350582, new DatabaseHelper(home).getUser().cityID);
	}

	/** The located city (S.0.9) can be chosen too: a first start goes on to Home with it. */
	@Test
	public void theLocatedCityCanBeChosen() throws Exception {
		Host host = ShellStartTest.firstStartPastTheGuide(new Host());
		CitySelectActivity city = ShellStartTest.located(host);
		assertEquals("泉州", city.locationView.getText());
		city.findViewById(R.id.llyCurrentCity).performClick();
		ListView hot = host.runUntilShown(HomeActivity.class).findViewById(R.id.hotRecsListView);
		host.runUntil(() -> hot.getCount() == 4);
		assertEquals(350500, new DatabaseHelper(city).getUser().cityID);
	}

	/** A failed load says so; the next city change loads the list once, not on top of a retry. */
	@Test
	public void aFailedLoadIsRetriedOnce() throws Exception {
		Host host = new Host();
		HomeActivity home = host.startToHome(false);
		home.findViewById(R.id.citySelectBtn).performClick();
		ListView cities = host.runUntilShown(CitySelectActivity.class).findViewById(R.id.lvCitySelect);
		host.runUntil(() -> cities.getCount() == 2);
		StubServer.stop();
		try {
			cities.performItemClick(null, 1, 1);
			host.runUntil(() -> home.getString(R.string.get_hotrecs_fail).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StubServer.start();
		}
		assertTrue(home.refreshPending);
		home.findViewById(R.id.citySelectBtn).performClick();
		ListView again = host.runUntilShown(CitySelectActivity.class).findViewById(R.id.lvCitySelect);
		host.runUntil(() -> again.getCount() == 2);
		again.performItemClick(null, 0, 0);
		ListView hot = host.runUntilShown(HomeActivity.class).findViewById(R.id.hotRecsListView);
		host.runUntil(() -> hot.getCount() == 4);
		Thread.sleep(500);
		host.step();
		assertEquals(4, hot.getCount());
		assertFalse(home.refreshPending);
	}
}
