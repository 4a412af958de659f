/*
 * Checks the first launch end to end: a fresh Host drives the app to Home, then the test reads the
 * city on AppManager's shared user and counts Home's hot-record list.
 */
package com.garrorix.quanzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garrorix.quanzhou.activity.HomeActivity;
import com.garrorix.quanzhou.core.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** First start: the guide, the city choice, then Home with the chosen city's hot records. */
	@Test
	public void theLauncherLeadsThroughTheCityChoiceToHome() throws Exception {
		Host host = new Host();
		HomeActivity home = host.startToHome(false);
		assertEquals(350500, AppManager.INSTANCE.getUser().cityID);
		ListView hot = home.findViewById(R.id.hotRecsListView);
		assertEquals(4, hot.getCount());
		// host.texts() is also the failure message, so a missing name prints every visible text.
		assertTrue(host.texts(), host.texts().contains("侨乡闽菜馆"));
	}
}
