/*
 * Robolectric tests of TopicActivity and TopicCardActivity, opened through AppManager indexes with
 * a packID extra or from Find. The topic test taps each row in turn and checks that it opens the
 * matching screen with the matching id extra. The card test checks that a row opens CardActivity
 * with the merchant's id and name. The last test covers a pack the stub server lacks, and pack 0.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A topic (29) and the topic card (59): a pack's rows, each opening its content by its type. */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicTest {

	/**
	 * Returns as soon as the screen is shown, before its content loads; callers wait for their own
	 * condition.
	 */
	static TopicActivity openTopic(Host host, int packID) {
		Bundle b = new Bundle();
		b.putInt("packID", packID);
		AppManager.INSTANCE.startActivityByIndex(29, b);
		return host.runUntilShown(TopicActivity.class);
	}

	/** The pack's rows with their logos: a merchant, a coupon and a group deal, each opening its screen. */
	@Test
	public void topicRowsOpenTheirContent() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		TopicActivity topic = openTopic(host, 10);
		ViewGroup rows = topic.findViewById(R.id.changeLayer);
		// Rows are added as child views of changeLayer, so the test waits on the child count.
		host.runUntil(() -> rows.getChildCount() == 3);
		assertEquals("泉州美食地图", SearchFindTest.text(topic, R.id.tvTitle));
		assertEquals(Arrays.asList("侨乡闽菜馆", "满100减20", "双人火锅套餐"), SearchListsTest.rows(rows));
		// Waits until the third row's logo has a drawable.
		host.runUntil(() -> ((ImageView) rows.getChildAt(2).findViewById(R.id.ivLogo)).getDrawable() != null);
		// Parallel arrays: row i should open screens[i] with extras[i] equal to ids[i].
		String[] extras = {"merId", "coupID", "grouponID"};
		int[] ids = {1001, 2001, 8001};
		Class<?>[] screens = {MerchantDetailActivity.class, TicketDetailActivity.class, GrouponContentActivity.class};
		for (int i = 0; i < 3; i++) {
			rows.getChildAt(i).performClick();
			// asSubclass narrows the Class<?> so runUntilShown accepts it as an Activity class.
			Activity content = host.runUntilShown(screens[i].asSubclass(Activity.class));
			assertEquals(ids[i], content.getIntent().getIntExtra(extras[i], 0));
			// Goes back to the topic so the next row is clicked there.
			SearchFindTest.back(host);
		}
	}

	/** The credit-card pack that Find's tab opens: a card row opens that merchant's cards. */
	@Test
	public void topicCardRowOpensTheMerchantsCards() throws Exception {
		Host host = new Host();
		SearchFindTest.openFind(host).findViewById(R.id.iv_tab2).performClick();
		TopicCardActivity card = host.runUntilShown(TopicCardActivity.class);
		// cards stays null until the pack has loaded.
		host.runUntil(() -> card.cards != null);
		assertEquals(2, card.cards.length);
		// Position 1 is the second card, whose merchant is 1003.
		shadowOf(card.listView).performItemClick(1);
		CardActivity cards = host.runUntilShown(CardActivity.class);
		assertEquals(1003, cards.getIntent().getIntExtra("merID", 0));
		assertEquals("东海火锅城", cards.getIntent().getStringExtra("merName"));
	}

	/** A pack the server does not have: the topic and the card list say the load failed; pack 0 asks nothing. */
	@Test
	public void missingPacksShowNothing() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		TopicActivity topic = openTopic(host, 99);
		host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(topic.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
		Bundle b = new Bundle();
		b.putInt("packID", 99);
		// Cleared so the wait below sees the card screen's toast, not the one the topic left.
		ShadowToast.reset();
		AppManager.INSTANCE.startActivityByIndex(59, b);
		TopicCardActivity card = host.runUntilShown(TopicCardActivity.class);
		host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(topic.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(null, card.cards);
		// With pack 0 there is no toast to wait for; the empty view is already visible as soon as
		// the screen shows.
		b.putInt("packID", 0);
		AppManager.INSTANCE.startActivityByIndex(59, b);
		TopicCardActivity none = host.runUntilShown(TopicCardActivity.class);
		assertEquals(View.VISIBLE, none.emptyView.getVisibility());
		assertNotNull(none.listView);
	}
}
