/*
 * Holds the static state shared by every Renren listener and task: activity, client, progress
 * dialog, API client and extras. bindButton must run first, because the other classes read these
 * fields with no setup of their own. confirmUnbind asks before starting the unbinding post.
 */
package com.garrorix.quanzhou.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.activity.ExActivity;
import com.renren.api.connect.android.Renren;

/**
 * 人人网授权与绑定
 */
public final class RenrenShare {
	static ExActivity activity;
	public static Renren renren;
	static ProgressDialog progressDialog;
	static RequestFactory apiClient;
	static Bundle extras;
	
	static String authFailedMessage = "授权失败！ ";

	public static void bindButton(Activity activity, LinearLayout btn,
			ProgressDialog progressDialog, RequestFactory apiClient) {
		// The activity must be an ExActivity, whose handler receives the result messages;
		// otherwise the cast throws.
		RenrenShare.activity = (ExActivity) activity;
		RenrenShare.progressDialog = progressDialog;
		RenrenShare. apiClient = apiClient;
		// Renren logins therefore pass null extras to onLoginSuccess.
		RenrenShare.extras = null;
		renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", RenrenShare.activity);
		renren.a(RenrenShare.activity);
		final RenrenAuthListener authListener = new RenrenAuthListener();
		btn.setOnClickListener(new RenrenClickListener(authListener));
	}

	public static void confirmUnbind() {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("温馨提示").setMessage("您确定要解除与人人网的绑定吗？")
				.setPositiveButton("确定", new RenrenUnbindListener())
				.setNegativeButton("取消", null).create();
		dialog.show();
	}
}
