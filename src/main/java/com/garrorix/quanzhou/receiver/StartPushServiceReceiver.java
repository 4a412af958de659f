/*
 * Restarts the push polling service when the alarm set in PushMsgTask broadcasts here; that poll
 * then sets the next alarm, which keeps the cycle going.
 */
package com.garrorix.quanzhou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrorix.quanzhou.service.GetPushMsgService;

/**
 * 每隔一段时间开启消息推送服务的接收器
 * 
 */
public class StartPushServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, GetPushMsgService.class);
		context.startService(i);

	}

}
