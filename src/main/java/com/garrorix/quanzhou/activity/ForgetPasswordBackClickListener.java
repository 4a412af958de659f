/*
 * Closes ForgetPasswordActivity when clicked; calling finish() is the only action taken.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class ForgetPasswordBackClickListener implements View.OnClickListener {

	final ForgetPasswordActivity activity;
	ForgetPasswordBackClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
