/*
 * Deletes one ticket of the current tab in the background, with a cancellable progress dialog
 * shown while the request runs. TicketPackHandler supplies {downID, downType} and has already
 * stored the row index in tabTypeA. On the UI thread, a successful response removes that row and
 * lowers the tab's total and offset by one. Afterwards, if fewer than 8 rows remain, no load is
 * running and the server still reports more, the task starts a TicketPackLoadTask for the current
 * tab to refill the list.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;

import org.json.JSONException;

final class TicketPackDeleteTask extends AsyncTask
{
    final TicketPackActivity activity;
    /**
     * Set on the background thread when the request throws, and read in onPostExecute to show the
     * failure toast.
     */
    private boolean failed;

    private TicketPackDeleteTask( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    /**
     * The byte argument is ignored; this is the constructor the handler calls.
     */
    TicketPackDeleteTask( TicketPackActivity ticketpackactivity, byte byte0 )
    {
        this( ticketpackactivity );
    }

    /**
     * Expects {downID, downType}. JSON and API errors are printed and reported to the user later,
     * and the response created up front is returned in their place.
     */
    private BaseResponse requestDelete( Integer ainteger[] )
    {
        BaseResponse baseresponse = new BaseResponse();
        try
        {
            baseresponse = activity.dataManager.bindDownload(
                    AppManager.INSTANCE.getUser().userID, ainteger[0].intValue(),
                    ainteger[1].intValue() );
        } catch ( JSONException e )
        {
            e.printStackTrace();
            failed = true;
        } catch ( ApiException apiexception )
        {
            apiexception.printStackTrace();
            failed = true;
        }
        return baseresponse;
    }

    @Override
    protected final Object doInBackground( Object params[] )
    {
        return requestDelete( (Integer[]) params );
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute( Object obj )
    {
        BaseResponse response = (BaseResponse) obj;
        if ( activity.progressDialog.isShowing() )
        {
            activity.progressDialog.dismiss();
        }
        // A failure shows the toast but does not return, so the refill check below still runs.
        if ( failed )
        {
            Toast.makeText( activity, "删除失败", Toast.LENGTH_SHORT ).show();
        }
        if ( response != null && 1 == response.code )
        {
            // tabTypeA is the row index the handler stored before starting this task, so that row
            // must not have moved in the meantime.
            activity.currentTab.tickets.remove( activity.tabTypeA );
            activity.currentTab.total = -1 + activity.currentTab.total;
            activity.packAdapter.notifyDataSetChanged();
            // The offset drops with the row so the next page does not skip the ticket that moved
            // up. Example: after one page the offset is 21; after one delete it is 20, the
            // position of the first ticket not yet loaded.
            activity.currentTab.offset = -1 + activity.currentTab.offset;
            activity.updateEmptyView();
        }
        // 列表过短时继续加载下一页
        if ( activity.currentTab.tickets.size() < 8 && !activity.loadingMore
                && activity.currentTab.tickets.size() < activity.currentTab.total )
        {
            // Set before the task starts so the scroll listener will not start a second load
            // meanwhile.
            activity.loadingMore = true;
            TicketPackLoadTask ticketpackloadtask = new TicketPackLoadTask( activity,
                    (byte)
                    0 );
            TicketTab aticketTab[] = {
                activity.currentTab
            };
            ticketpackloadtask.execute( aticketTab );
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // The dialog is cancelable, and cancelling it cancels this task through
        // TicketPackDeleteCancelListener.
        activity.progressDialog = ProgressDialog.show( activity, "", "请稍候", true, true,
                new TicketPackDeleteCancelListener( this ) );
    }
}
