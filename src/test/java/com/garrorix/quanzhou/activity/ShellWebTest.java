package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web pages (Web 30, Web2 60, Web3 69) and AppManager.openWeb. */
@RunWith(RobolectricTestRunner.class)
public class ShellWebTest {

	private static final String PAGE = "http://m.portal.example/contact.aspx?handNo=0&city=350500";

	static String loaded(Host host) {
		return shadowOf((WebView) host.top().findViewById(R.id.webView)).getLastLoadedUrl();
	}

	/** Each page loads the URL it is given: Web2 with its title, Web3 without the title bar; Close leaves. */
	@Test
	public void theWebPagesLoadTheirUrl() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		AppManager.INSTANCE.openWeb(PAGE);
		host.runUntilShown(WebActivity.class);
		assertEquals(PAGE, loaded(host));
		host.top().findViewById(R.id.btnClose).performClick();
		host.runUntilShown(HomeActivity.class);
		Bundle titled = new Bundle();
		titled.putString("web_url", PAGE);
		titled.putString("title", "联系我们");
		AppManager.INSTANCE.startActivityByIndex(AppManager.ACTIVITY_IDX_WEB2ACTIVITY, titled);
		host.runUntilShown(Web2Activity.class);
		assertEquals(PAGE, loaded(host));
		assertEquals("联系我们", ((TextView) host.top().findViewById(R.id.tvTitle)).getText());
		host.top().finish();
		host.runUntilShown(HomeActivity.class).findViewById(R.id.btnGoUs).performClick();
		host.runUntilShown(Web3Activity.class);
		assertTrue(loaded(host).startsWith("http://m.portal.example/contact.aspx?"));
		assertEquals(View.GONE, host.top().findViewById(R.id.labTitle).getVisibility());
	}

	/** A link that needs the user's number asks a logged-out user to log in first, then opens with the number. */
	@Test
	public void openWebKeepsTheLinkThroughALogin() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		AppManager.INSTANCE.handleNavigation(0, 14, 0, "", "http://m.portal.example/contact.aspx?handNo={handNo}&city=350500");
		host.logIn("10000001", "123456");
		host.runUntilShown(WebActivity.class);
		assertEquals("http://m.portal.example/contact.aspx?handNo=10000001&city=350500", loaded(host));
	}
}
