/*
 * Hides the soft keyboard in OtherLoginActivity when an edit field reports action 0 or 6, using
 * the window token of the focused view. Any other action does nothing.
 */
package com.garrorix.quanzhou.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class KeyboardHideEditorActionListener implements TextView.OnEditorActionListener {
	final OtherLoginActivity activity;

	KeyboardHideEditorActionListener(OtherLoginActivity otherloginactivity) {
		activity = otherloginactivity;
	}

	@Override
	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		// 0: IME_ACTION_UNSPECIFIED, 6: IME_ACTION_DONE；2: HIDE_NOT_ALWAYS
		switch(i) {
		case 0:
			((InputMethodManager)(activity.getSystemService("input_method"))).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
			break;
		case 6:
			((InputMethodManager)(activity.getSystemService("input_method"))).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the text view's default action handling
		// still runs.
		return false;
	}
}
