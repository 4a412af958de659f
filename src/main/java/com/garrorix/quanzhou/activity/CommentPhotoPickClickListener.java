/*
 * Shows a two-item dialog offering camera or album. The activity's dialogListener receives the
 * choice as the item's position, so 0 and 1 follow this array's order.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.view.View;

final class CommentPhotoPickClickListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentPhotoPickClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String items[] = { "手机拍照", "相册选择" };
		android.app.AlertDialog.Builder adBuilder = new AlertDialog.Builder(
				this.activity).setItems(items, activity.dialogListener);
		adBuilder.show();
	}
}
