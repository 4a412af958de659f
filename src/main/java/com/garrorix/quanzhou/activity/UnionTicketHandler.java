/*
 * For message 1281, stores arg1 as the activity's pageIndex and starts a UnionTicketDeleteTask
 * with that ticket's id. Other messages are ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

import com.garrorix.model.CouponDetail;

final class UnionTicketHandler extends Handler
{
    final UnionTicketActivity activity;

    UnionTicketHandler(final UnionTicketActivity paramUnionTicketActivity)
    {
        this.activity = paramUnionTicketActivity;
    }
    
    @Override
    public final void handleMessage(final Message paramMessage)
    {
        if (1281 == paramMessage.what)
        {
            // Stored before the task starts because the task's onPostExecute removes the item at
            // pageIndex.
            this.activity.pageIndex = paramMessage.arg1;
            int id = ((CouponDetail)activity.tickets.get(activity.pageIndex)).id;
            final UnionTicketDeleteTask action = new UnionTicketDeleteTask(this.activity, (byte)0);
            final Integer[] array = new Integer[1];
            array[0] = id;
            action.execute(array);
        }
    }

}
