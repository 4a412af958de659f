/*
 * Hides the keyboard and opens a single-choice dialog of three options with activity.sexIndex
 * pre-selected. The chosen position, 0 to 2 in the order of items, goes to SexChoiceListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.view.View;

final class SexClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	SexClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.inputMethod.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		String items[] = { "保密", "男", "女" };
		new AlertDialog.Builder(activity)
				.setSingleChoiceItems(items, activity.sexIndex, new SexChoiceListener(this)).show();
	}
}
