/*
 * Handles a tap on a push notification: it reads the target type, data and ID from the extras that
 * PushMsgTask packed, then either starts RootActivity with those extras or passes them straight to
 * AppManager's navigation. It stops itself after each command.
 */
package com.garrorix.quanzhou.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.garrorix.model.UserInfo2;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.activity.RootActivity;
import com.garrorix.quanzhou.core.AppManager;

/**
 * 跳转消息通知
 *
 */
public class GotoMsgService extends Service {

	private DatabaseHelper client;
	private UserInfo2 userInfo;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		client = new DatabaseHelper(this.getApplicationContext());
	}

	private int objType;
	private String objData;
	private int objId;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle extra = intent.getExtras();
		userInfo= client.getUser();
		// Without extras nothing navigates, but the service still stops below.
		if (extra != null) {
			objType = extra.getInt("objType");
			objData = extra.getString("objData");
			// The key is "objID", matching the key PushMsgTask writes.
			objId = extra.getInt("objID");
			
			// When the first entry of iAllActi is null, the whole bundle is forwarded to
			// RootActivity; FLAG_ACTIVITY_NEW_TASK is required because an activity started from a
			// Service has no existing task to join.
			if (AppManager.INSTANCE.iAllActi.get(0) == null) {
				Intent intent2root = new Intent(GotoMsgService.this,RootActivity.class);
				intent2root.putExtras(extra);
				intent2root.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				GotoMsgService.this.startActivity(intent2root);
			} else {
				AppManager.INSTANCE.handleNavigation(objId, objType, 1, objData, objData);
			}
		}
		stopSelf();
		return START_NOT_STICKY;// 该服务状态为非常驻状态
	}
}
