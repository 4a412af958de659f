/*
 * Clicks on the view this is attached to do nothing. The stored activity reference is not read.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class SearchPromptEmptyClickListener implements View.OnClickListener {
	final SearchPromptActivity activity;

	SearchPromptEmptyClickListener(SearchPromptActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
	}
}
