package com.garrorix.quanzhou.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchPromptEditorActionListener implements TextView.OnEditorActionListener {
	final SearchPromptActivity activity;

	SearchPromptEditorActionListener(SearchPromptActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both IME_NULL, as sent for the Enter key, and the search action run submitSearch. Only the
	 * search action returns true; any other action returns false.
	 */
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled;
		switch (actionId) {
		case EditorInfo.IME_NULL:
			// searches, but reports the action as not handled
			this.activity.submitSearch();
		default:
			handled = false;
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			this.activity.submitSearch();
			handled = true;
			break;
		}
		return handled;
	}
}
