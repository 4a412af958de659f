package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;
import com.garrorix.api.ApiRequests;
import com.garrorix.model.DownloadItem;
import com.garrorix.model.OrderPageResult;

/**
 * 同一优惠券下的商家列表加载
 */
final class TicketList2MerLoadTask extends LoadingTask
{
    final TicketList2MerActivity activity;

    public TicketList2MerLoadTask( TicketList2MerActivity activity, Context context, String loadMsg,
            String errorMsg )
    {
        super( context, true, loadMsg, errorMsg );
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground( Object... objects )
    {
        OrderPageResult downList;
        // Runs off the UI thread and requests the 20 rows from offset pageStep of the merchants for
        // couponId. pageStep moves on only after a successful result.
        downList = ApiRequests.listCoupons( AppManager.INSTANCE.getUser().userID, this.activity.couponId, this.activity.pageStep );
        return downList;
    }

    @Override
    protected final void onPostExecute( Object objects )
    {
        OrderPageResult pageResult = (OrderPageResult) objects;
        super.onPostExecute( pageResult );
        // Only code 1 counts as success. Any other result leaves pageStep as it was, so the next
        // load asks for the same page again.
        if ( pageResult != null && 1 == pageResult.code )
        {
            // A load from the first row replaces the list.
            if ( this.activity.pageStep == 1 )
                this.activity.items.clear();
            //  保存总数
            this.activity.pageIndex = pageResult.total;
            //  增加取值的步长
            this.activity.pageStep += 20;
            // Each later page is appended to items.
            for ( int i = 0; i < pageResult.list.size(); i++ )
            {
                this.activity.items.add( (DownloadItem) pageResult.list.get( i ) );
            }
            this.activity.adapter.notifyDataSetChanged();
        } else
        {
            // The server's msg is shown when it is not empty; otherwise the generic load-failure
            // text is shown.
            if ( pageResult != null && !"".equalsIgnoreCase( pageResult.msg ) )
            {
                AppManager.showToast( pageResult.msg );
            } else
            {
                AppManager.showToast( AppManager.INSTANCE.getFormattedString( R.string.load_fail ) );
            }
        }
    }
}
