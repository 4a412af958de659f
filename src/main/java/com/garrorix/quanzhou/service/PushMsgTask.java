/*
 * Performs one poll of the server off the main thread and turns the reply into a notification.
 * doInBackground sends a signed U.L.8 request with the user ID, city ID and hashed device ID taken
 * from the owning service, then parses the JSON reply into a PushMessage. It returns null on an
 * empty reply. onPostExecute, back on the main thread, posts a notification only when the reply's
 * code is 1. Whether or not it posts one, it then sets an alarm 15 minutes ahead that broadcasts
 * to StartPushServiceReceiver, which restarts the service and so the next poll.
 */
package com.garrorix.quanzhou.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.model.PushMessage;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.receiver.StartPushServiceReceiver;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务器上面的消息内容
 * 
 */
final class PushMsgTask extends AsyncTask {

	/**
	 * Owning service; its fields supply the request data and hold the notification objects built
	 * after the reply.
	 */
	private final GetPushMsgService service;

	PushMsgTask(GetPushMsgService getPushMsgService) {
		this.service = getPushMsgService;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		PushMessage pushMessage = null;
		// Created lazily and stored on the service, so later tasks of the same service instance
		// find it already set.
		if (service.apiClient == null) {
			service.apiClient = new ApiClient();
		}
		try {
			// Body is built by concatenation with single-quoted keys, e.g. userID 5, cityID 2 and
			// DUID ab12 give {'userID':'5','cityID':'2','DUID':'ab12'}.
			String content = "{'userID':'" + service.userInfo.userID + "','cityID':'"
					+ service.userInfo.cityID + "','DUID':'"
					+ service.deviceUid + "'}";
			String serviceType = "U.L.8";
			String result = HttpHelper.getInstance().requestSigned(serviceType, content, "JSON");
			if (result != null && !"".equals(result)) {
				JSONObject json = new JSONObject(result);
				pushMessage = new PushMessage();
				pushMessage.msg = json.getString("msg");
				// Numbers are read through getString and parsed, so the reply may carry them as
				// JSON strings or numbers; a non-numeric value throws NumberFormatException, which
				// lies outside both catches below.
				pushMessage.code = Integer.parseInt(json.getString("code"));
				// Each optional field is set only when present and non-null; otherwise its setter
				// is not called.
				if (!json.isNull("fromID")) {
					pushMessage.setFromID(Integer.parseInt(json
							.getString("fromID")));
				}
				if (!json.isNull("fromType")) {
					pushMessage.setFromType(Integer.parseInt(json
							.getString("fromType")));
				}
				if (!json.isNull("objID")) {
					pushMessage.setObjID(Integer.parseInt(json
							.getString("objID")));
				}
				if (!json.isNull("objType")) {
					pushMessage.setObjType(Integer.parseInt(json
							.getString("objType")));
				}
				if (!json.isNull("objData")) {
					pushMessage.setObjData(json.getString("objData"));
				}
				if (!json.isNull("title")) {
					pushMessage.setTitle(json.getString("title"));
				}
				if (!json.isNull("content")) {
					pushMessage.setContent(json.getString("content"));
				}
				if (!json.isNull("color")) {
					pushMessage.setColor(json.getString("color"));
				}
			} else
				pushMessage = null;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return pushMessage;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		PushMessage pushMessage = (PushMessage) obj;
		String title, content;
		PendingIntent pendingintent = null;
		long time = new Date().getTime();// 获取当前系统时间
		// A null result or any code other than 1 skips straight to scheduling the next poll.
		if (pushMessage != null && 1 == pushMessage.code) {
			title = pushMessage.getTitle();// 获取标题数据
			content = pushMessage.getContent();// 获取文本数据
			service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent gotoIntent = new Intent(service.serviceContext,
					GotoMsgService.class);
			Bundle extras = new Bundle();
			extras.putInt("objType", pushMessage.getObjType());
			extras.putString("objData", pushMessage.getObjData());
			extras.putInt("objID", pushMessage.getObjID());
			gotoIntent.putExtras(extras);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
			// PendingIntent whose extras are replaced by the newest message's; FLAG_IMMUTABLE
			// stops the receiver from changing them.
			pendingintent = PendingIntent.getService(service.serviceContext, 0,
					gotoIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 点击通知时启动跳转服务
			// The platform has no setLatestEventInfo any more: the builder sets the same values, on a channel.
			service.notificationManager.createNotificationChannel(new NotificationChannel("push",
					service.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			// The channel is created on every poll; creating a channel that already exists under
			// the same ID keeps the user's settings for it.
			service.notification = new Notification.Builder(service.serviceContext, "push")
					.setSmallIcon(R.drawable.icon_top) // 图标
					.setTicker(content) // 文本
					.setWhen(System.currentTimeMillis())
					.setContentTitle(title) // 标题
					.setContentText(content) // 文本
					.setContentIntent(pendingintent).build();// 用户点击以后通知到的信息--意图
			// AUTO_CANCEL dismisses the notification when the user taps it.
			service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// The fixed ID 667667 makes each new message replace the previous notification instead
			// of stacking.
			service.notificationManager.notify(667667, service.notification);// 显示这个信息
		}
		Intent intent = new Intent(service.serviceContext,
				StartPushServiceReceiver.class);// 定义接受这个意图的广播接收器
		// Request code 0 and FLAG_UPDATE_CURRENT reuse one broadcast PendingIntent, so setting the
		// alarm again replaces any pending one rather than adding a second.
		PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
				service.serviceContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 到时后发送广播重新启动推送服务
		AlarmManager alarmmanager = (AlarmManager) service
				.getSystemService(Context.ALARM_SERVICE);
		// time was taken at the start of this method, so the next poll falls due 900000 ms (15
		// minutes) after this reply was handled; RTC_WAKEUP wakes the device to deliver it.
		alarmmanager.set(AlarmManager.RTC_WAKEUP, time+ 15 * 60 * 1000,
				alarmPendingIntent);
	}
}
