/*
 * Background thread that downloads the logo of each home entry. Each bitmap is stored in the
 * activity's bitmapCache under "index_" plus its position, and message 258 is posted with that
 * position so HomeMessageHandler can set the icon on the UI thread.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

import java.util.HashMap;

final class HomeIconLoadThread extends Thread
{
   HomeActivity activity;
   
   HomeIconLoadThread(HomeActivity activity)
   {
      this.activity = activity;
   }
   
   public final void run()
   {
      if (activity.activities == null 
            || activity.activities.length == 0)
         return;
      
      try {
         // A new map replaces any earlier cache, so icons from a previous load are dropped before
         // the new ones arrive.
         activity.bitmapCache = new HashMap();
         int len = activity.activities.length;
         for (int i = 0; i < len; i++) {
            String url = activity.activities[i].getLogo();
            // Entries with a null or empty logo URL get no cache entry and no message.
            if (url != null && !"".equals(url)) {
               Bitmap bm = AppManager.INSTANCE.getImage(url);
               if (bm != null) {
                  activity.bitmapCache.put("index_" + i, bm);
                  
                  Message msg = activity.handler.obtainMessage(
                        258, Integer.valueOf(i));
                  activity.handler.sendMessage(msg);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
