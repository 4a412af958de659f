/*
 * Loads the current city's info for MoreAboutActivity and builds the partner section from it.
 * onPreExecute shows the version name and starts UpdateCheckTask. doInBackground asks the shared
 * ApiClient, shareHelper, for the city info. On code 1 with at least one partner, onPostExecute
 * shows the partner views and starts ImageLoadThread. It then gives each of the first four partner
 * icons a URL click listener and its name.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.PartnerResult;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class MoreAboutLoadTask extends AsyncTask<Object, Object, PartnerResult>
{
	private MoreAboutLoadTask(final MoreAboutActivity activity)
	{
		this.activity = activity;
	}

	MoreAboutLoadTask(final MoreAboutActivity activity, byte dummy)
	{
		this(activity);
	}

	final MoreAboutActivity activity;

	@Override
	protected final PartnerResult doInBackground(Object... params)
	{
		return loadAboutInfo();
	}

	private PartnerResult loadAboutInfo()
	{
		PartnerResult partner = null;
		// Created lazily and stored on the activity, so later tasks reuse the same client.
		if (activity.shareHelper == null)
		{
			activity.shareHelper = new ApiClient();
		}
		try
		{
			// A JSON or API failure leaves partner null, so onPostExecute changes nothing.
			partner = activity.shareHelper.getCityInfo(AppManager.INSTANCE.getUser().cityID);
		}
		catch (JSONException jexception)
		{
			jexception.printStackTrace();
		}
		catch (ApiException apiexception)
		{
			apiexception.printStackTrace();
		}
		return partner;
	}

	@Override
	protected final void onPreExecute()
	{
		activity.updateText.setText(AppManager.VERSION_NAME);
		(new UpdateCheckTask(activity, (byte) 0)).execute(new Void[0]);
	}

	@Override
	protected final void onPostExecute(PartnerResult result)
	{
		PartnerResult partnerResult = (PartnerResult) result;
		if (partnerResult != null && 1 == partnerResult.code)
		{
			activity.partners = partnerResult.getPartnerList();
			if (activity.partners != null)
			{
				int partnerCount = activity.partners.length;
				if (partnerCount > 0)
				{
					activity.partnerLayout.setVisibility(View.VISIBLE);
					activity.partnerText.setVisibility(View.VISIBLE);
					// partners must be assigned before this thread starts because the thread reads
					// it. The icon bitmaps arrive later through message 512 on activity.handler.
					new ImageLoadThread(activity).start();
					// Uses the same limit of four as ImageLoadThread and MoreAboutHandler.
					// partnerIcons and partnerNames need at least min(count, 4) entries.
					for (int i = 0, itemCount = ((activity.partners != null) ? activity.partners.length : 0); i < itemCount && i < 4; i++)
					{
						ImageView partnerIcon = (ImageView) activity.partnerIcons.get(i);
						partnerIcon.setOnClickListener(new OpenUrlClickListener(activity,
								activity.partners[i].getUrl()));
						String partnerName = activity.partners[i].getTxt();
						// A null or empty name leaves the view's existing text.
						if (partnerName != null && !"".equals(partnerName))
						{
							((TextView) activity.partnerNames.get(i)).setText(partnerName);
						}
					}

				}
			}
		}
	}
}
