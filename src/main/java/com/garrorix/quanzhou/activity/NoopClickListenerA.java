/*
 * Click handler holding a MyInfoActivity reference; its onClick body is empty.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class NoopClickListenerA implements View.OnClickListener {
	final MyInfoActivity activity;
	
	NoopClickListenerA(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
