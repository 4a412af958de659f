/*
 * Writes error messages to the Android log while the enabled flag is true.
 */
package com.garrorix.util;

import android.util.Log;

public final class Logger {

	private static boolean enabled = true;
	
	public static void error(final String tag, final String message){
		if(enabled) Log.e(tag, message);
	}
}
