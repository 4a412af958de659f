/*
 * Handles MoreAboutActivity's UI messages on the handler's thread. Message 512, sent by
 * ImageLoadThread, fills the partner icon views. Message 1905 closes the slide menu. Message 4661
 * shows the update panel and starts MoreAboutUpdateThread. Message 4662 updates the percentage
 * text and the progress bar. Messages 4656 and 4657 hide the panel and reset it to 0; 4656 also
 * shows a toast. Any other code is ignored.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garrorix.quanzhou.core.AppManager;

final class MoreAboutHandler extends Handler
{
	MoreAboutHandler(final MoreAboutActivity activity)
	{
		this.activity = activity;
	}

	final MoreAboutActivity activity;

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 512)
		{
			try
			{
				// The loop is bounded by the number of stored bitmaps, but each bitmap is looked
				// up by the URL of the partner at the same index; a key that is not present gives
				// a null image.
				for (int idx = 0, max = activity.params.size(); idx < max && idx < 4; idx++)
				{
					ImageView partnerIcon = (ImageView) activity.partnerIcons.get(idx);
					partnerIcon.setImageBitmap((Bitmap) activity.params.get("" + activity.partners[idx].getUrl()));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return;
		}
		if (msg.what == 1905)
		{
			activity.closeSlideMenu();
			return;
		}
		if (msg.what == 4661)
		{
			activity.updateLayout.setVisibility(View.VISIBLE);
			(new MoreAboutUpdateThread(activity, (byte) 0)).start();
			return;
		}
		if (msg.what == 4662)
		{
			// arg1 is the percentage; for example, 42 shows "42%" and sets the bar to 42.
			int pg = msg.arg1;
			activity.updateInfo.setText(new StringBuilder(String.valueOf(pg)).append("%").toString());
			activity.progressBar.setProgress(pg);
			return;
		}
		if (msg.what == 4656)
		{
			activity.updateLayout.setVisibility(View.GONE);
			activity.updateInfo.setText("0%");
			activity.progressBar.setProgress(0);
			AppManager appManager = AppManager.INSTANCE;
			AppManager.showToast("网络出错，停止更新　　　", new Object[0]);
			return;
		}
		if (msg.what == 4657)
		{
			activity.updateLayout.setVisibility(View.GONE);
			activity.updateInfo.setText("0%");
			activity.progressBar.setProgress(0);
			return;
		}
	}
}
