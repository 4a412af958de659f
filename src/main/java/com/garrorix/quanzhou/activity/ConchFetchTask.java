/*
 * Requests the user's conch balance in the background with the current user's city and user ids,
 * then shows the count on success. On a null result or a code other than 1, it re-enables the add
 * button that ConchAddClickListener disabled and shows a failure toast.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiException;
import com.garrorix.model.ConchResult;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

/**
 * Task for running ConchResult fetching.
 */
final class ConchFetchTask extends AsyncTask<Object, Integer, Object> {

	final MoreActivity activity;

	private ConchFetchTask(MoreActivity activity) {
		this.activity = activity;
	}

	ConchFetchTask(MoreActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Stays null when either exception is caught, and onPostExecute treats null as failure.
		ConchResult baskInfo = null;
		try {
			baskInfo = activity.helper.getConchBalance(
					AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE
							.getUser().userID);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return baskInfo;
	}

	/**
	 * Shows a failure toast when the task is cancelled.
	 */
	@Override
	protected void onCancelled() {
		AppManager.showToast(activity.getString(R.string.get_conch_fail),
				new Object[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		ConchResult conchInfo = (ConchResult) result;
		// Code 1 marks success; for example, a balance of 5 is shown as "5个".
		if ((conchInfo != null) && (1 == conchInfo.code)) {
			activity.conchNumText
					.setText(String.valueOf(conchInfo.getConchs()) + "个");
		} else {
			// Puts back the original label and stateful background so the user can try again.
			activity.conchAddButton.setClickable(true);
			activity.conchAddButton.setText("贝壳+2");
			activity.conchAddButton
					.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.btn_conch_add_stateful));
			AppManager.showToast(activity.getResources().getString(
					R.string.get_conch_fail), new Object[0]);
		}
	}
}
