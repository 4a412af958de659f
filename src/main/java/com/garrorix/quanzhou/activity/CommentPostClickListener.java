/*
 * Every click of the post button executes a new CommentSubmitTask with an empty parameter array.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class CommentPostClickListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentPostClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CommentSubmitTask(this.activity, (byte) 0).execute(new Void[0]);
	}
}
