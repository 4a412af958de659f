package com.garrorix.quanzhou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.quanzhou.activity.CitySelectActivity;
import com.garrorix.quanzhou.activity.HomeActivity;
import com.garrorix.quanzhou.activity.LoginActivity;
import com.garrorix.quanzhou.activity.RootActivity;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;
import com.garrorix.stub.StubServer;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of Android that Robolectric leaves to the test: it starts the activities that
 * the app asks for (its own screens), brings one to the front again for REORDER_TO_FRONT, closes
 * the finished ones, and runs the main looper while the app's background tasks work.
 */
public final class Host {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	/** Starts the server stand-in with its seed data. */
	public Host() throws IOException, InterruptedException {
		// the background work that an earlier test of the class left ends first
		awaitBackground();
		StubServer.start();
		// a new process: its own pid, no activity left from an earlier run, a new location service
		ShadowProcess.setPid(4242);
		Collections.fill(AppManager.INSTANCE.iAllActi, null);
		ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
		LocationHelper.lastLocation = null;
		RootActivity.updateChecked = false;
		AppManager.LOGIN_GO_ACTIVITY = -1;
		// nor the category and area trees that an earlier run fetched
		AppManager.INSTANCE.setCategoryList(null);
		AppManager.INSTANCE.setAreaList(null);
		// a spinner tells its listener of a new selection when it lays out, once, as on a device
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// the device's media player: every sound lasts 150 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
	}

	/** Waits until the background work begun so far (the app's tasks run one at a time) has ended. */
	public static void awaitBackground() throws InterruptedException {
		CountDownLatch idle = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(idle::countDown);
		idle.await(30, TimeUnit.SECONDS);
	}

	/** The login screen in front: the user logs in with these, and the screen closes. */
	public void logIn(String handNo, String password) {
		LoginActivity login = runUntilShown(LoginActivity.class);
		((EditText) login.findViewById(R.id.etLoginHandNo)).setText(handNo);
		((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
		login.findViewById(R.id.btnFastLogin).performClick();
		runUntil(() -> handNo.equals(AppManager.INSTANCE.getUser().handNo) && !(top() instanceof LoginActivity));
	}

	/** A table of the server stand-in's data as it now stands (empty when it has none). */
	public static JSONArray held(String table) {
		JSONObject db = ReflectionHelpers.getStaticField(StubServer.class, "db");
		return db.optJSONArray(table) == null ? new JSONArray() : db.optJSONArray(table);
	}

	/** Starts the launcher activity as the launcher does; the device then finds where it is, in Quanzhou. */
	public Activity launch(Class<? extends Activity> cls, Intent intent) {
		intent.setClassName(app(), cls.getName());
		Activity activity = start(intent);
		ShadowLocationManager device = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			Location here = new Location(provider);
			here.setLatitude(24.9089);
			here.setLongitude(118.5894);
			here.setTime(System.currentTimeMillis());
			device.simulateLocation(here);
		}
		return activity;
	}

	/**
	 * The first start as a user goes through it: the guide's last page, then the first city of the
	 * list; gives Home once its hot records show. With print, each screen's texts are printed.
	 */
	public HomeActivity startToHome(boolean print) {
		launch(RootActivity.class, new Intent(Intent.ACTION_MAIN));
		show(print);
		AdapterView<?> guide = top().findViewById(R.id.guideGallery);
		guide.performItemClick(null, 4, 4);
		ListView cities = runUntilShown(CitySelectActivity.class).findViewById(R.id.lvCitySelect);
		runUntil(() -> cities.getCount() > 0);
		show(print);
		cities.performItemClick(null, 0, 0);
		HomeActivity home = runUntilShown(HomeActivity.class);
		ListView hot = home.findViewById(R.id.hotRecsListView);
		runUntil(() -> hot.getCount() > 0);
		show(print);
		return home;
	}

	private void show(boolean print) {
		if (print) {
			System.out.println("== " + top().getClass().getSimpleName() + ": " + texts());
		}
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the app until the condition holds, or fails after ten seconds. */
	public void runUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			step();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out on " + top().getClass().getSimpleName() + ": " + texts());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the app until an activity of this class is in front, and gives it. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T runUntilShown(Class<T> cls) {
		runUntil(() -> cls.isInstance(top()));
		return (T) top();
	}

	/** One round: the main looper's messages, then the activities that were started or finished. */
	public void step() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> started = new ArrayList<>();
		do {
			// Robolectric gives the last one started first: the app's order is kept.
			started.clear();
			Intent next;
			while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
				started.add(0, next);
			}
			for (Intent intent : started) {
				if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app().getPackageName())) {
					start(intent);
				}
			}
		} while (!started.isEmpty());
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				stack.remove(i);
				c.pause().stop().destroy();
				if (wasTop && !stack.isEmpty()) {
					giveResult(c.get(), stack.get(stack.size() - 1).get());
					stack.get(stack.size() - 1).restart().start().resume();
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// the window's focused view, which a device gives as the activity's current focus
		if (!stack.isEmpty()) {
			shadowOf(top()).setCurrentFocus(top().getWindow().getDecorView().findFocus());
		}
	}

	/** The user leaves the app (the Home key) and comes back to the screen in front. */
	public void leaveAndComeBack() {
		ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
		front.pause().stop();
		step();
		front.restart().start().resume();
		step();
	}

	/** An activity started for a result gives it to the one below it when it finishes. */
	private static void giveResult(Activity done, Activity back) {
		Map<Intent.FilterComparison, ?> started = ReflectionHelpers.getField(
				Shadow.extract(ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation")), "intentRequestCodeMap");
		Object request = started.get(new Intent.FilterComparison(done.getIntent()));
		if (request != null && (int) ReflectionHelpers.getField(request, "requestCode") >= 0) {
			shadowOf(back).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		}
	}

	private Activity start(Intent intent) {
		if (!stack.isEmpty()) {
			ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
			front.pause().stop();
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
				for (ActivityController<? extends Activity> c : stack) {
					if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
						stack.remove(c);
						stack.add(c);
						c.newIntent(intent).restart().start().resume();
						return c.get();
					}
				}
			}
		}
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			stack.add(c);
			c.setup();
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts that the front screen shows. */
	public String texts() {
		StringBuilder out = new StringBuilder();
		collect(top().getWindow().getDecorView(), out);
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
