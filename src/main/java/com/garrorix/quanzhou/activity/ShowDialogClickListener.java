/*
 * Hides the soft keyboard using the clicked view's window token, then asks the activity to show
 * its managed dialog with id 0.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	ShowDialogClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
		activity.showDialog(0);
	}
}
