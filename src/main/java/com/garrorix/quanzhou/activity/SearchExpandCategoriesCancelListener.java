/*
 * When the progress dialog is cancelled, cancels the category task with interruption allowed, so
 * its onCancelled toast shows.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class SearchExpandCategoriesCancelListener implements DialogInterface.OnCancelListener {
	final SearchExpandCategoriesTask task;

	SearchExpandCategoriesCancelListener(SearchExpandCategoriesTask task) {
		this.task = task;
	}

	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
