package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchResult2ListTouchListener implements View.OnTouchListener {
	final SearchResult2Activity activity;

	SearchResult2ListTouchListener(SearchResult2Activity activity) {
		this.activity = activity;
	}

	/**
	 * The first touch while the category list is empty, or not built after a failed first load,
	 * starts a load, removes this listener from categorySpinner and consumes the touch.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		boolean consumed = false;
		if (this.activity.categoryAdapter == null || this.activity.categoryAdapter.getCount() == 0) {
			(new SearchResult2LoadTask(this.activity, true)).execute(new Void[0]);
			this.activity.categorySpinner.setOnTouchListener(null);
			consumed = true;
		}

		return consumed;
	}
}
