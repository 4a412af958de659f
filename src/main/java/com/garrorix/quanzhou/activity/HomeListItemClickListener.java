/*
 * Forwards a tap on a list row to the activity's handler as message 4097, with the row position in
 * arg1. HomeMessageHandler then looks up that position in hotRecs and navigates to it.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class HomeListItemClickListener 
      implements AdapterView.OnItemClickListener
{
   HomeActivity activity;
   
   HomeListItemClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> adapterView, 
         View paramView, int paramInt, long paramLong)
   {
      Message msg = new Message();
      msg.what = 4097;
      msg.arg1 = paramInt;
      activity.handler.sendMessage(msg);
   }
   
}
