/*
 * Dispatches three home-screen message codes. 4097 navigates to the hot record at arg1, 258 puts a
 * cached logo into the page view tagged with the index in obj, and 1905 closes the sidebar.
 * Exceptions are printed and swallowed, so one bad message does not stop later ones.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garrorix.model.RecItem;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class HomeMessageHandler extends Handler
{
   HomeActivity activity;

   HomeMessageHandler(HomeActivity activity)
   {
      this.activity = activity;
   }

   public final void handleMessage(Message msg)
   {
      try {
         if (msg.what == 4097) {
            // arg1 is the list position set by HomeListItemClickListener; an out-of-range position
            // throws and is caught by the outer handler.
            RecItem e = (RecItem) activity.hotRecs.get(msg.arg1);
            AppManager.INSTANCE.handleNavigation(
                  e.getId(), 
                  e.getType(), 
                  e.getTag(), 
                  e.getName(),
                  e.getData());
         } else if (msg.what == 258) {
            try {
               int index = (Integer) msg.obj;
               // If no child carries this tag, group is null and the lookup below throws into the
               // inner catch, so no icon is set.
               View group = 
                     activity.cachedPageView.findViewWithTag(index);
               ImageView icon = (ImageView) group
                     .findViewById(R.id.ivActivityIco);
               if (icon != null) {
                  icon.setImageBitmap((Bitmap) activity.bitmapCache
                     .get("index_" + index));
               }
            } catch (Exception ex) {
               ex.printStackTrace();
               Log.e("robin", "@@#%:" + ex.toString());
            }
         } else if (msg.what == 1905) {
            activity.closeSidebar();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      
   }

}
