package com.garrorix.quanzhou.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Base of the screens' background tasks. When asked, shows a progress dialog (title, text)
 * before the work, and dismisses it after the work or on cancel. Cancelling the dialog cancels
 * the task.
 */
public abstract class LoadingTask extends AsyncTask<Object, Object, Object> {
	private final Context context;
	private final boolean showDialog;
	private final String title;
	private final String message;
	private ProgressDialog dialog;

	public LoadingTask(Context context) {
		this(context, false, null, null);
	}

	public LoadingTask(Context context, boolean showDialog, String title, String message) {
		this.context = context;
		this.showDialog = showDialog;
		this.title = title;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			dialog = ProgressDialog.show(context, title, message, true, true,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface d) {
							cancel(true);
						}
					});
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		dismissDialog();
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
