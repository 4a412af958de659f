/*
 * Drives the prompt list from the search box. Every text change either shows the saved keywords
 * for the user's city or starts a new suggestion task for the trimmed text.
 */
package com.garrorix.quanzhou.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrorix.quanzhou.core.AppManager;

final class SearchPromptTextWatcher implements TextWatcher {
	final SearchPromptActivity activity;

	SearchPromptTextWatcher(SearchPromptActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		if ("".equals(text.toString())) {
			this.activity.keyword = "";
			this.activity.suggestions = this.activity.searchStore.getKeywords(AppManager.INSTANCE.getUser().cityID);
			this.activity.adapter.setItems(this.activity.suggestions);
			this.activity.adapter.notifyDataSetChanged();
		} else {
			// Whitespace-only input is not empty, so it trims to "" and still starts a task, and
			// that task's keyword check then drops the reply.
			this.activity.keyword = text.toString().trim();
			(new SearchPromptSuggestTask(this.activity, (byte) 0)).execute(new String[]{this.activity.keyword});
		}
	}
}
