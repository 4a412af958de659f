/*
 * Shows a list dialog with four share choices. The tapped index, 0 to 3 in array order, goes to
 * the activity's dialogListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click event listener for share chooser button.
 * 
 */
final class ShareChooserClickListener implements View.OnClickListener {

	final MoreSetActivity activity;

	ShareChooserClickListener(MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The array order fixes the index each choice reports, so it must match the cases of the
		// listener that receives it.
		String[] strr = { "新浪微博推荐", "腾讯微博推荐", "人人网推荐", "短信推荐" };
		new AlertDialog.Builder(activity).setItems(strr,
				activity.dialogListener).show();
	}
}
