/*
 * Hides the soft keyboard of ChangePwdActivity when a text field reports the unspecified or done
 * editor action, and ignores every other action.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class ChangePwdEditorActionListener implements TextView.OnEditorActionListener {
	final ChangePwdActivity activity;

	ChangePwdEditorActionListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionID, KeyEvent event) {
	    switch (actionID) {
	    	case EditorInfo.IME_ACTION_UNSPECIFIED:
	    		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    		// getCurrentFocus() is used without a null check, so this path assumes some view
	    		// in the activity holds focus when the action fires.
	    		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    		break;
	    	case EditorInfo.IME_ACTION_DONE:
	    		InputMethodManager inputMethodMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    		inputMethodMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    		break;
	    }
	    // Returning false leaves the event unconsumed, so the framework's default handling for the
	    // action still runs after the keyboard is hidden.
	    return false;
	}
}
