/*
 * Background thread that fetches the logo of each pack content item through
 * AppManager.getImageBySize. Each bitmap is stored in the activity's bitmapCache under "index_"
 * plus its position. Message 4656 is then posted with that position so TopicPicHandler can show it
 * on the UI thread.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

import java.util.HashMap;

final class TopicPicDownloadThread extends Thread
{
  final TopicActivity activity;

  TopicPicDownloadThread(TopicActivity topicactivity)
  {
    super();
    activity = topicactivity;
  }

  @Override
  public final void run()
  {
    int count = activity.packInfo.getPackContentList().length;
    activity.bitmapCache = new HashMap();
    for (int j = 0; j < count; j++)
    {
      try
      {
        String str = activity.packInfo.getPackContentList()[j].getLogo();
        if ((str != null) && (!"".equals(str)))
        {
          Bitmap bitmap = AppManager.INSTANCE.getImageBySize(str, 1);
          if (bitmap != null)
          {
            // The map is copied and the field replaced, so the UI thread reading bitmapCache gets
            // a map this thread no longer changes.
            HashMap copy = new HashMap(activity.bitmapCache);
            copy.put("index_" + j, bitmap);
            activity.bitmapCache = copy;
            Message message = activity.handler.obtainMessage(4656, Integer.valueOf(j));
            activity.handler.sendMessage(message);
          }
        }
      }
      catch (Exception e)
      {
        // A failure on one item is logged, and the loop goes on to the next item.
        Log.e("downloadCommentPic", e.toString());
      }
    }
  }
}
