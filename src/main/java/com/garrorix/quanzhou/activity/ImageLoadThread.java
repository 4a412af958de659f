/*
 * Background thread that downloads at most the first four partner icons of MoreAboutActivity and
 * stores each bitmap in activity.params, keyed by the partner's URL string. It then sends message
 * 512, and MoreAboutHandler puts the bitmaps into the icon views on the handler's thread.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

final class ImageLoadThread extends Thread
{
	ImageLoadThread(final MoreAboutActivity activity)
	{
		this.activity = activity;
	}

	final MoreAboutActivity activity;

	@Override
	public final void run()
	{
		for (int i = 0, item_count = activity.partners.length; i < item_count && i < 4; i++)
		{
			String iconUrl = activity.partners[i].getIco();
			// A null or empty icon URL, or a failed download, leaves no entry for that partner.
			if (iconUrl != null && !"".equals(iconUrl))
			{
				Bitmap bitmap = AppManager.INSTANCE.getImage(iconUrl);
				if (bitmap == null)
				{
					continue;
				}
				activity.params.put((new StringBuilder()).append(activity.partners[i].getUrl()).toString(), bitmap);
			}
		}

		// Sent once after the loop, even when no icon loaded.
		Message msg = activity.handler.obtainMessage();
		msg.what = 512;
		msg.sendToTarget();
	}
}
