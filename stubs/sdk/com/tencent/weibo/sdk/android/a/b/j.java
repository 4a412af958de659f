// Stand-in for the Tencent weibo SDK (not served by any registry; names as the app calls them):
// the SDK's settings on this device (numbers and strings by key) and its app configuration.
package com.tencent.weibo.sdk.android.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

public class j {
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("tencent_weibo", Context.MODE_PRIVATE);
	}

	/** Saves a value: numbers as longs, anything else as its string. */
	public static void a(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Number) {
			editor.putLong(key, ((Number) value).longValue());
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.commit();
	}

	public static String a(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static long b(Context context, String key) {
		return prefs(context).getLong(key, 0);
	}

	/** The app's key (a placeholder; it must be decimal) and secret. */
	public static Properties a() {
		Properties config = new Properties();
		config.setProperty("APP_KEY", "0");
		config.setProperty("APP_KEY_SEC", "YOUR_TENCENT_APP_SECRET");
		return config;
	}
}
