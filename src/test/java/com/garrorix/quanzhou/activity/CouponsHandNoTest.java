/*
 * Checks that a hand number already used on this device can be picked from its records to fill the
 * login form.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.CouponsTicketDetailTest.login;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hand numbers used on this device (6), from Login's "forgot hand-no". */
@RunWith(RobolectricTestRunner.class)
public class CouponsHandNoTest {

	@Test
	public void aHandNumberUsedHereFillsTheLogin() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		login(host, "10000002", "abc123");
		// A login screen is opened after the login, so its forgot link reaches the records of
		// numbers used so far.
		AppManager.INSTANCE.startActivityByIndex(22, null);
		host.runUntilShown(LoginActivity.class).findViewById(R.id.tvforgetHandNo).performClick();
		HandNoRecordsActivity records = host.runUntilShown(HandNoRecordsActivity.class);
		host.runUntil(() -> records.records != null);
		assertEquals(1, records.records.length);
		assertEquals("10000002", records.records[0].getHandNo());
		records.recordsList.performItemClick(null, 0, 0);
		LoginActivity login = host.runUntilShown(LoginActivity.class);
		// Waits for the login screen to be back on top, with the records screen gone, before
		// reading the hand-number field it was filled with.
		host.runUntil(() -> host.top() == login && !records.equals(host.top()));
		assertEquals("10000002", ((EditText) login.findViewById(R.id.etLoginHandNo)).getText().toString());
	}
}
