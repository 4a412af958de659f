/*
 * Runs one share step for MerchantShareActivity in the background and, if it reports success,
 * hands off to ShareSubmitTask. onPreExecute shows a cancelable progress dialog. doInBackground
 * checks the comment button's tag and passes the comment text to RenrenShare.renren.b.
 * onPostExecute dismisses the dialog and then either starts ShareSubmitTask or shows a failure
 * toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.auth.RenrenShare;
import com.garrorix.quanzhou.core.AppManager;

final class BindAccountTask extends AsyncTask<Object, Object, Object>
{
	private BindAccountTask(final MerchantShareActivity activity)
	{
		this.activity = activity;
	}

	BindAccountTask(final MerchantShareActivity activity, byte dummy)
	{
		this(activity);
	}

	final MerchantShareActivity activity;

	@Override
	protected final Object doInBackground(Object... params)
	{
		return bindAccount();
	}

	private Boolean bindAccount()
	{
		try
		{
			// Tag 1 is set by ShareMessageHandler once an account is bound; any other value ends
			// with false, and onPostExecute then shows the failure toast.
			if (((Integer) activity.commentButton.getTag()).intValue() != 1)
			{
				return false;
			}
			RenrenShare.renren.b(activity.commentText.getText().toString());
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		catch (Throwable throwable)
		{
			throwable.printStackTrace();
		}
		// Reached both after the call and after a caught exception, so either way onPostExecute
		// starts ShareSubmitTask.
		return true;
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressDialog = ProgressDialog.show(activity, "", "请稍候", true, true, null);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		Boolean share = (Boolean) result;
		// progressDialog was assigned in onPreExecute, so it is non-null here.
		if (activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		if (share.booleanValue())
		{
			new ShareSubmitTask(activity, (byte) 0).execute(new Void[0]);
		}
		else
		{
			AppManager appManager = AppManager.INSTANCE;
			AppManager.showToast("分享失败！", new Object[0]);
		}
	}
}
