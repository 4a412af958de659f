/*
 * Runs the push polling cycle: onCreate derives a device identifier once, and each start command
 * reloads the stored user and launches a PushMsgTask. That task reads the package-visible fields
 * userInfo, deviceUid, apiClient and serviceContext, and writes notificationManager and
 * notification. START_STICKY asks the system to recreate the service if it is killed. The task,
 * not the service, schedules the next start through an alarm.
 */
package com.garrorix.quanzhou.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garrorix.api.ApiClient;
import com.garrorix.model.UserInfo2;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.core.AppManager;

/**
 * 消息推送服务
 * 
 */
public class GetPushMsgService extends Service {

	private DatabaseHelper client;
	UserInfo2 userInfo;
	private TelephonyManager telephonyManager;
	ApiClient apiClient;
	String deviceUid;
	Context serviceContext;
	NotificationManager notificationManager;// 获取系统的通知管理
	Notification notification;// 信息对象

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);// 获取手机识别码
		client = new DatabaseHelper(this.getApplicationContext());
		String imei = null;
		String imsi = null;
		// Reading the device and subscriber IDs needs the phone-state permission; without it the
		// SecurityException is caught, both stay null, and the chain below falls back to the
		// Android ID.
		try {
			imei = telephonyManager.getDeviceId();
			imsi = telephonyManager.getSubscriberId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		String android_id = Settings.System.getString(getContentResolver(),
				Settings.System.ANDROID_ID);
		// Takes the first non-blank value of IMEI, IMSI and Android ID, in that order; if all
		// three are null or blank, deviceUid stays null, getBytes below throws, the catch swallows
		// it, and deviceUid remains null.
		if (imei != null && !"".equals(imei.trim())) {
			deviceUid = imei;
		} else {
			if (imsi != null && !"".equals(imsi.trim())) {
				deviceUid = imsi;
			} else {
				if (android_id != null && !"".equals(android_id.trim())) {
					deviceUid = android_id;
				}
			}
		}
		try {
			// PushMsgTask sends this hex digest rather than the raw identifier, unless hashing
			// throws, in which case the raw value is left in place.
			deviceUid = AppManager.INSTANCE.toDigestHex(deviceUid.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The user is reread on every start, so each poll carries the userID and cityID currently
		// stored.
		userInfo = client.getUser();
		serviceContext = this;
		PushMsgTask pushMsgTask = new PushMsgTask(this);
		pushMsgTask.execute();
		return START_STICKY;
	}

}
