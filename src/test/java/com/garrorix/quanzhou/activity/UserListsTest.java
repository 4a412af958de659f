package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.model.UserMessage;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.store.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

	private static MyMessageActivity messages(Host host) {
		host.top().findViewById(R.id.btnGoMes).performClick();
		MyMessageActivity mine = host.runUntilShown(MyMessageActivity.class);
		host.runUntil(() -> mine.adapter != null);
		return mine;
	}

	/** The user's unread messages on the server (U.1.S). */
	private static int unread() {
		try {
			return new ApiClient().getUserCityOuts(1, 350500, "msgs").getMsgs();
		} catch (Throwable e) {
			throw new AssertionError(e);
		}
	}

	/** New messages (U.L.6) are listed newest first, kept on the device and acknowledged (U.L.11); a tap opens what one names. */
	@Test
	public void myMessagesAreFetchedKeptAndOpened() throws Exception {
		Host host = new Host();
		UserLoginTest.atHome(host, "10000001", "123456");
		assertEquals(3, unread());
		MyMessageActivity mine = messages(host);
		assertEquals(3, mine.items.size());
		assertEquals(3, ((UserMessage) mine.items.get(0)).getId());
		DatabaseHelper db = new DatabaseHelper(mine);
		db.initMessageTable(1);
		assertEquals(3, db.getMessages().size());
		host.runUntil(() -> unread() == 0);
		mine.messageList.performItemClick(null, 0, 0);
		host.runUntilShown(GrouponContentActivity.class);
	}

	/** Opened again, the kept messages show (nothing new on the server); edit mode deletes one from the list and the device. */
	@Test
	public void keptMessagesShowAndCanBeDeleted() throws Exception {
		Host host = new Host();
		UserLoginTest.atHome(host, "10000001", "123456");
		messages(host).finish();
		host.runUntilShown(HomeActivity.class);
		MyMessageActivity mine = messages(host);
		assertEquals(3, mine.items.size());
		assertEquals(-1, mine.pageCount);
		mine.findViewById(R.id.btnEdit).performClick();
		View row = mine.adapter.getView(1, null, mine.messageList);
		row.findViewById(R.id.btnDeletMessage).performClick();
		host.step();
		assertEquals(2, mine.items.size());
		DatabaseHelper db = new DatabaseHelper(mine);
		db.initMessageTable(1);
		assertEquals(2, db.getMessages().size());
		assertEquals(View.GONE, mine.emptyHint.getVisibility());
	}

	/** My follows (U.L.1) list the followed merchants; a row opens the merchant, the union row the union follows. */
	@Test
	public void myFollowsOpenTheirMerchants() throws Exception {
		Host host = new Host();
		UserLoginTest.atHome(host, "10000001", "123456").findViewById(R.id.btnGoFav).performClick();
		MyAttentionActivity follows = host.runUntilShown(MyAttentionActivity.class);
		host.runUntil(() -> follows.attentionList.size() == 2);
		follows.listView.performItemClick(null, 0, 0);
		MerchantDetailActivity merchant = host.runUntilShown(MerchantDetailActivity.class);
		merchant.finish();
		host.runUntilShown(MyAttentionActivity.class);
		follows.findViewById(R.id.rlyAttentionUnion).performClick();
		host.runUntilShown(AttUnionActivity.class);
	}

	/** Without follows the screen says so and its button leads Home. */
	@Test
	public void noFollowsLeadHome() throws Exception {
		Host host = new Host();
		UserLoginTest.atHome(host, "10000002", "abc123").findViewById(R.id.btnGoFav).performClick();
		MyAttentionActivity follows = host.runUntilShown(MyAttentionActivity.class);
		host.runUntil(() -> follows.addButton.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, follows.disText.getVisibility());
		follows.addButton.performClick();
		host.runUntilShown(HomeActivity.class);
	}
}
