package com.garrorix.quanzhou.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.garrorix.quanzhou.R;

/**
 * The payment screen's alert and the parsing of the billing SDK's result string.
 */
public final class DialogUtil {

	/** An alert with one OK button. */
	public static void showDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.confirm, null).show();
	}

	/**
	 * Splits src on sep and puts each part k=v in as k → v, cut at its first '=', so braces, quotes
	 * and later '=' stay in the value. For example "a={1};b={x=y}" gives a → "{1}", b → "{x=y}".
	 */
	public static Bundle splitParams(String src, String sep) {
		Bundle bundle = new Bundle();
		for (String part : src.split(sep)) {
			int i = part.indexOf('=');
			if (i > 0) {
				bundle.putString(part.substring(0, i), part.substring(i + 1));
			}
		}
		return bundle;
	}
}
