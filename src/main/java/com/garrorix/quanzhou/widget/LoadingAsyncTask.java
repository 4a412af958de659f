package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * A LoadingTask that always shows its loading text, hands the work's result to onResult after
 * the dialog is dismissed, and shows its failure text when cancelled.
 */
public abstract class LoadingAsyncTask extends LoadingTask {
	private final Context context;
	private final int failTextRes;

	public LoadingAsyncTask(Context context, int loadingTextRes, int failTextRes) {
		super(context, true, "", context.getString(loadingTextRes));
		this.context = context;
		this.failTextRes = failTextRes;
	}

	@Override
	public abstract Object doInBackground(Object... params);

	/**
	 * Called with the result of doInBackground, after the dialog is dismissed.
	 */
	public abstract void onResult(Object result);

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		onResult(result);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		Toast.makeText(context, failTextRes, Toast.LENGTH_SHORT).show();
	}
}
