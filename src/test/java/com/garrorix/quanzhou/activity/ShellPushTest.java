package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.service.GetPushMsgService;
import com.garrorix.quanzhou.service.GotoMsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The push loop: GetPushMsgService polls U.L.8, notifies and sets its alarm; GotoMsgService opens the target. */
@RunWith(RobolectricTestRunner.class)
public class ShellPushTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the service the app last asked the platform to start, and gives its intent. */
	private static Intent runStartedService(Host host) {
		Intent started = shadowOf(app()).getNextStartedService();
		if (started.getComponent().getClassName().equals(GotoMsgService.class.getName())) {
			Robolectric.buildService(GotoMsgService.class, started).create().startCommand(0, 1);
		} else {
			Robolectric.buildService(GetPushMsgService.class, started).create().startCommand(0, 1);
		}
		host.step();
		return started;
	}

	/** The next poll is 15 minutes on; the alarm wakes StartPushServiceReceiver, which starts the service again. */
	private static void checkAlarm(Host host) throws Exception {
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertNotNull(alarm);
		assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 15 * 60 * 1000) < 60 * 1000);
		alarm.operation.send();
		host.step();
		assertEquals(GetPushMsgService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	/** A logged-in user's unread message shows as a notification; its tap opens the message's coupon over the running app. */
	@Test
	public void aPushShowsAndItsTapOpensTheTarget() throws Exception {
		Host host = ShellSidebarTest.loggedIn();
		runStartedService(host);
		NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		host.runUntil(() -> shadowOf(notes).getNotification(AppManager.PLAYING_NOTIFY_ID) != null);
		Notification note = shadowOf(notes).getNotification(AppManager.PLAYING_NOTIFY_ID);
		assertEquals("新券上架", note.extras.getString(Notification.EXTRA_TITLE));
		checkAlarm(host);
		note.contentIntent.send();
		runStartedService(host);
		assertEquals(2001, host.runUntilShown(TicketDetailActivity.class).getIntent().getIntExtra("coupID", 0));
	}

	/** With nothing to push there is no notification, and the next poll is set all the same. */
	@Test
	public void withoutAMessageOnlyTheAlarmIsSet() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		runStartedService(host);
		Thread.sleep(500);
		host.step();
		NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(notes).getNotification(AppManager.PLAYING_NOTIFY_ID));
		checkAlarm(host);
	}

	/** A tap while the app is not running starts it: the start, then Home, then the target. */
	@Test
	public void aTapWhileTheAppIsClosedStartsItFirst() throws Exception {
		new Host().startToHome(false);
		Host host = new Host();
		Intent tap = new Intent(app(), GotoMsgService.class);
		tap.putExtra("objType", 22);
		tap.putExtra("objData", "8001");
		tap.putExtra("objID", 8001);
		Robolectric.buildService(GotoMsgService.class, tap).create().startCommand(0, 1);
		host.step();
		GrouponContentActivity deal = host.runUntilShown(GrouponContentActivity.class);
		assertEquals(8001, deal.getIntent().getIntExtra("grouponID", 0));
		assertNotNull(AppManager.INSTANCE.iAllActi.get(AppManager.ACTIVITY_IDX_ROOT));
		assertNotNull(AppManager.INSTANCE.iAllActi.get(AppManager.ACTIVITY_IDX_HOME));
	}

	/** The boot receiver starts the push service. */
	@Test
	public void theBootStartsThePushService() throws Exception {
		Host host = new Host();
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
		host.step();
		assertEquals(GetPushMsgService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}
}
