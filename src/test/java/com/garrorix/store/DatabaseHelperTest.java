/*
 * Checks DatabaseHelper on the Robolectric application context: each test writes model objects
 * through the save methods and reads them back through the matching getters. The user and the
 * local status each keep a single row that a second save replaces. Search keywords are kept per
 * city without repeats, and messages go into a per-user table chosen by initMessageTable or
 * setTableSuffix.
 */
package com.garrorix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrorix.model.Category;
import com.garrorix.model.StatusInfo;
import com.garrorix.model.UserInfo2;
import com.garrorix.model.UserMessage;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's local tables, written and read back as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private DatabaseHelper db;

	@Before
	public void open() {
		// A new helper is made before each test.
		db = new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void userIsKeptInOneRow() {
		UserInfo2 user = new UserInfo2();
		user.userID = 12;
		user.nickname = "Li";
		user.cityID = 350500;
		user.cityLng = 118.6;
		user.time = "2012-01-02";
		user.logout = true;
		db.saveUser(user);
		user.nickname = "Wang";
		user.logout = false;
		// The second save replaces the first, so one user row comes back with Wang and logout
		// false.
		db.saveUser(user);

		UserInfo2 back = db.getUser();
		assertEquals(12, back.userID);
		assertEquals("Wang", back.nickname);
		assertEquals(118.6, back.cityLng, 1e-9);
		assertFalse(back.logout);

		db.resetUserId(12);
		// resetUserId(12) leaves the row with user id 0.
		assertEquals(0, db.getUser().userID);
	}

	@Test
	public void searchKeywordsAreUniquePerCityNewestFirst() {
		db.saveKeyword(keyword("tea", 1), 350500);
		db.saveKeyword(keyword("rice", 0), 350500);
		// Saving tea again keeps one entry and puts it first; the noodles of city 350100 stay out
		// of city 350500's list.
		db.saveKeyword(keyword("tea", 1), 350500);
		db.saveKeyword(keyword("noodles", 0), 350100);

		List keywords = db.getKeywords(350500);
		assertEquals(2, keywords.size());
		assertEquals("tea", ((Category) keywords.get(0)).name);
		assertEquals(1, ((Category) keywords.get(0)).id);
		assertEquals("rice", ((Category) keywords.get(1)).name);
	}

	@Test
	public void localStatusIsReplacedNotAdded() {
		StatusInfo status = new StatusInfo();
		status.setStatus2(1);
		status.setValue1("Weibo");
		db.saveLocalStatus(status);
		status.setStatus3(2);
		// The second save replaces the row, so status 2 and value 1 survive beside the new status
		// 3.
		db.saveLocalStatus(status);

		StatusInfo back = db.getLocalStatus();
		assertEquals(1, back.getStatus2());
		assertEquals(2, back.getStatus3());
		assertEquals("Weibo", back.getValue1());
	}

	@Test
	public void messagesLiveInTheUsersOwnTable() {
		db.initMessageTable(12);
		db.saveMessages(Arrays.asList(message(1, "first"), message(2, "second")));
		db.initMessageTable(13);
		// saveMessages writes to the table last set up by initMessageTable, here user 13's.
		db.saveMessages(Arrays.asList(message(3, "other user")));

		// Selects user 12's table for the reads and deletes that follow.
		db.setTableSuffix("12");
		List messages = db.getMessages();
		assertEquals(2, messages.size());
		// Message 2 comes back before message 1, with its type 7.
		assertEquals("second", ((UserMessage) messages.get(0)).getTitle());
		assertEquals(7, ((UserMessage) messages.get(0)).getObjType());

		db.deleteMessage(2);
		messages = db.getMessages();
		assertEquals(1, messages.size());
		assertEquals(1, ((UserMessage) messages.get(0)).getId());
		// User 13's message is untouched by the delete in user 12's table.
		db.setTableSuffix("13");
		assertTrue(db.getMessages().size() == 1);
	}

	private static Category keyword(String name, int merchantId) {
		Category c = new Category();
		c.name = name;
		c.id = merchantId;
		return c;
	}

	private static UserMessage message(int id, String title) {
		UserMessage m = new UserMessage();
		m.setId(id);
		m.setObjType(7);
		m.setTitle(title);
		m.setContent("c");
		m.setTime("t");
		return m;
	}
}
