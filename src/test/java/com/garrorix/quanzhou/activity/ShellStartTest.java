package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** The start (RootActivity, RootInitTask): a later start, no network, an update, the exit dialog, a crash. */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

	/** The dialog in front once it shows this button text. */
	static AlertDialog dialogWith(Host host, int which, int text) {
		host.runUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && d.getButton(which) != null
					&& d.getButton(which).getText().toString().equals(host.top().getString(text));
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The first start's guide: its last page starts the network check. */
	static Host firstStartPastTheGuide(Host host) {
		host.launch(RootActivity.class, new Intent(Intent.ACTION_MAIN));
		AdapterView<?> guide = host.top().findViewById(R.id.guideGallery);
		guide.performItemClick(null, 4, 4);
		return host;
	}

	/** The city choice of a first start, once it has located the device (its task reads the location). */
	static CitySelectActivity located(Host host) {
		CitySelectActivity city = host.runUntilShown(CitySelectActivity.class);
		host.runUntil(() -> city.locating);
		return city;
	}

	/** The guide seen and the city chosen are saved: the next start goes to Home at once. */
	@Test
	public void aLaterStartGoesStraightHome() throws Exception {
		new Host().startToHome(false);
		AppManager.INSTANCE.setUser(null);
		Host host = new Host();
		RootActivity root = (RootActivity) host.launch(RootActivity.class, new Intent(Intent.ACTION_MAIN));
		assertEquals(null, ((AdapterView<?>) root.findViewById(R.id.guideGallery)).getAdapter());
		HomeActivity home = host.runUntilShown(HomeActivity.class);
		ListView hot = home.findViewById(R.id.hotRecsListView);
		host.runUntil(() -> hot.getCount() == 4);
		assertEquals(350500, AppManager.INSTANCE.getUser().cityID);
		assertTrue(host.texts(), host.texts().contains("泉州"));
	}

	/** With the device's location switched off, the first start still comes to its city list. */
	@Test
	public void withLocationOffTheStartComesToTheCityList() throws Exception {
		Host host = new Host();
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
		firstStartPastTheGuide(host);
		ListView cities = host.runUntilShown(CitySelectActivity.class).findViewById(R.id.lvCitySelect);
		host.runUntil(() -> cities.getCount() > 0);
	}

	/** Without the server the start offers quit and retry; a retry once it is back goes on. */
	@Test
	public void withoutTheNetworkTheStartOffersARetry() throws Exception {
		Host host = new Host();
		AlertDialog offline;
		StubServer.stop();
		try {
			firstStartPastTheGuide(host);
			offline = dialogWith(host, DialogInterface.BUTTON_NEGATIVE, R.string.retry);
			assertEquals(host.top().getString(R.string.exit), offline.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		} finally {
			StubServer.start();
		}
		int tries = AppManager.INSTANCE.getDemo().getStatus3();
		offline.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		located(host);
		assertEquals(tries - 1, AppManager.INSTANCE.getDemo().getStatus3());
	}

	/** An offered update (S.S.1) downloads with its progress shown, then the start goes on. */
	@Test
	public void anAcceptedUpdateDownloadsAndTheStartGoesOn() throws Exception {
		Host host = new Host();
		version().put("url", "http://api.service.example/img/app.png");
		firstStartPastTheGuide(host);
		RootActivity root = (RootActivity) host.top();
		dialogWith(host, DialogInterface.BUTTON_NEGATIVE, R.string.confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		located(host);
		assertEquals(View.VISIBLE, root.updateLayout.getVisibility());
		assertEquals(100, root.progressBar.getProgress());
	}

	/** A download whose network stalls for a moment still completes. */
	@Test
	public void anUpdateDownloadThatStallsStillCompletes() throws Exception {
		Host host = new Host();
		HttpServer slow = HttpServer.create(new InetSocketAddress(0), 0);
		slow.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, 2048);
			exchange.getResponseBody().write(new byte[1024]);
			exchange.getResponseBody().flush();
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			exchange.getResponseBody().write(new byte[1024]);
			exchange.close();
		});
		slow.start();
		try {
			version().put("url", "http://api.service.example:" + slow.getAddress().getPort() + "/app.apk");
			RootActivity root = (RootActivity) firstStartPastTheGuide(host).top();
			dialogWith(host, DialogInterface.BUTTON_NEGATIVE, R.string.confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			located(host);
			assertEquals(100, root.progressBar.getProgress());
		} finally {
			slow.stop(0);
		}
	}

	/** A failed download hides the progress and the start goes on without the update. */
	@Test
	public void aFailedUpdateDownloadGoesOn() throws Exception {
		Host host = new Host();
		version().put("url", "http://api.service.example/app.apk");
		RootActivity root = (RootActivity) firstStartPastTheGuide(host).top();
		dialogWith(host, DialogInterface.BUTTON_NEGATIVE, R.string.confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		located(host);
		assertEquals(View.GONE, root.updateLayout.getVisibility());
	}

	/** A compulsory update that the user declines quits the app. */
	@Test
	public void aDeclinedCompulsoryUpdateQuits() throws Exception {
		Host host = new Host();
		version().put("url", "http://api.service.example/app.apk").put("isCompel", 1);
		firstStartPastTheGuide(host);
		dialogWith(host, DialogInterface.BUTTON_POSITIVE, R.string.cancel).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertTrue(ShadowProcess.wasKilled(4242));
	}

	/** Back on the first start's city choice (no Home under it) and on Home asks before quitting; quitting closes every screen. */
	@Test
	public void backAsksBeforeQuitting() throws Exception {
		Host host = firstStartPastTheGuide(new Host());
		CitySelectActivity city = located(host);
		city.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialogWith(host, DialogInterface.BUTTON_POSITIVE, R.string.exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.step();
		assertFalse(ShadowProcess.wasKilled(4242));
		((ListView) city.findViewById(R.id.lvCitySelect)).performItemClick(null, 0, 0);
		HomeActivity home = host.runUntilShown(HomeActivity.class);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialogWith(host, DialogInterface.BUTTON_POSITIVE, R.string.exit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertTrue(home.isFinishing() && city.isFinishing());
		assertTrue(ShadowProcess.wasKilled(4242));
	}

	/** A crash, even before any screen shows, ends the app (CrashHandler). */
	@Test
	public void aCrashEndsTheApp() throws Exception {
		new Host();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
		assertTrue(ShadowProcess.wasKilled(4242));
	}

	private static JSONObject version() {
		JSONObject db = ReflectionHelpers.getStaticField(StubServer.class, "db");
		return db.optJSONObject("version");
	}
}
