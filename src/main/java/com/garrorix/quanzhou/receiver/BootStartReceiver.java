/*
 * Starts the push polling service whenever this receiver gets a broadcast; the intent's action is
 * not checked, so any broadcast it is registered for starts it.
 */
package com.garrorix.quanzhou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrorix.quanzhou.service.GetPushMsgService;

/**
 * 开机启动后自动启动的接收器
 * 
 */
public class BootStartReceiver extends BroadcastReceiver {
	// 开机后的监听
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, GetPushMsgService.class);
		context.startService(i);
	}

}
