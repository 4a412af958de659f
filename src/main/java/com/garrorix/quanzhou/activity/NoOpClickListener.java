package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * Click event listener that does nothing.
 * 
 */
final class NoOpClickListener implements View.OnClickListener {

	final MyAttentionActivity activity;

	/**
	 * Clicks end here without navigation or any state change.
	 */
	NoOpClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Intentionally empty.
	 */
	@Override
	public void onClick(View view) {

	}
}
