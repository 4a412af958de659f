/*
 * Opens a stored URL with an ACTION_VIEW intent from MoreAboutActivity; MoreAboutLoadTask attaches
 * one of these to each partner icon.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUrlClickListener implements View.OnClickListener
{
	public OpenUrlClickListener(final MoreAboutActivity activity, String uRL)
	{
		this.activity = activity;
		url = uRL;
	}

	final MoreAboutActivity activity;
	private String url;

	@Override
	public final void onClick(View v)
	{
		// A null URL, or one shorter than five characters such as "http", does nothing. If no app
		// can handle the URI, startActivity throws ActivityNotFoundException.
		if (url != null && url.length() >= 5)
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			activity.startActivity(intent);
		}
	}
}
