/*
 * Loads one page of tickets for a tab in the background and merges it into that tab on the UI
 * thread. onPreExecute shows a cancellable dialog only when the current tab still needs its first
 * load, and it prepares the load-more footer. doInBackground records the tab and asks dataManager
 * for the page at that tab's offset. onPostExecute moves the offset on by 20, appends the rows and
 * clears loadingMore whatever the outcome. Footer changes after the load apply only if that tab is
 * still the current one.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiException;
import com.garrorix.model.CouponListResult;

import org.json.JSONException;

final class TicketPackLoadTask extends AsyncTask
{
    final TicketPackActivity activity;

    // The tab this task loads for, which may no longer be the current tab when the load ends.
    private TicketTab loadTab;

    private TicketPackLoadTask( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    /**
     * The byte argument is ignored; this is the constructor callers use.
     */
    TicketPackLoadTask( TicketPackActivity ticketpackactivity, byte byte0 )
    {
        this( ticketpackactivity );
    }

    private CouponListResult loadTickets( TicketTab aticketTab[] )
    {
        // Starts as null, so a JSON or API error returns null and onPostExecute treats it as a
        // failure.
        CouponListResult couponlistresult = null;
        try
        {
            couponlistresult = activity.dataManager.getFilteredUsers( activity.packInfo.userID, activity.packInfo.cityID,
                    aticketTab[0].offset, aticketTab[0].categoryId );
        } catch ( JSONException e )
        {
            e.printStackTrace();
        } catch ( ApiException apiexception )
        {
            apiexception.printStackTrace();
        }
        return couponlistresult;
    }

    @Override
    protected final Object doInBackground( Object aobj[] )
    {
        TicketTab aticketTab[] = (TicketTab[]) aobj;
        loadTab = aticketTab[0];
        return loadTickets( aticketTab );
    }

    @Override
    protected final void onCancelled()
    {
        AppManager.showToast( activity.getResources().getString( R.string.load_fail ) );
    }

    @Override
    protected final void onPostExecute( Object obj )
    {
        CouponListResult couponlistresult;
        couponlistresult = (CouponListResult) obj;
        if ( activity.progressDialog != null && activity.progressDialog.isShowing() )
            activity.progressDialog.dismiss();
        // needsRefresh is cleared on success and on failure alike, so switching back to this tab
        // does not reload it.
        if ( loadTab.needsRefresh )
            loadTab.needsRefresh = false;
        if ( couponlistresult != null && 1 == couponlistresult.code )
        {
            // total is taken only while it is 0, as after construction or reset, so later pages
            // and deletes keep their own count.
            if ( loadTab.total == 0 )
                loadTab.total = couponlistresult.getTotal();
            // Example: the offset starts at 1, so the pages requested start at 1, 21, 41 and so
            // on.
            loadTab.offset = 20 + loadTab.offset;
            activity.appendTickets( couponlistresult.getUserCouponsList(),
                    loadTab );
            activity.packAdapter.notifyDataSetChanged();
            activity.updateEmptyView();
            loadTab.loadFailed = false;
        } else
        {
            AppManager.showToast( activity.getResources().getString( R.string.load_fail ) );
            // On failure the empty text and add button are hidden (8 is View.GONE), so the empty
            // state is not offered in place of the error.
            activity.emptyText.setVisibility( 8 );
            activity.addBtn.setVisibility( 8 );
            loadTab.loadFailed = true;
        }
        // Cleared on every outcome so that scrolling or a delete can start the next load.
        activity.loadingMore = false;
        // 全部加载完毕时不再显示加载中
        if ( loadTab == activity.currentTab && loadTab.tickets.size() == loadTab.total
                && activity.packList.getFooterViewsCount() > 0 )
        {
            activity.loadMoreBar.setVisibility( 8 );
            activity.loadMoreNull.setVisibility( 0 );
        }
        // Fewer than 8 rows also counts as the end of the list, matching the rule that adds the
        // footer only above 7 rows.
        if ( loadTab == activity.currentTab && loadTab.tickets.size() < 8 )
        {
            activity.loadMoreBar.setVisibility( 8 );
            activity.loadMoreNull.setVisibility( 0 );
        }
    }

    @Override
    protected final void onPreExecute()
    {
        if ( activity.currentTab.needsRefresh )
        {
            activity.progressDialog = ProgressDialog.show( activity, "", "请稍候", true,
                    true, new TicketPackLoadCancelListener( this ) );
        }
        // 列表超过一屏时才添加加载更多的页脚
        if ( activity.packList.getFooterViewsCount() == 0 && activity.currentTab.tickets.size() > 7 )
        {
            // The footer is added hidden; the next check makes it visible only when it is attached
            // and the list has more than 7 rows.
            activity.loadMoreFooter.setVisibility( 8 );
            activity.packList.addFooterView( activity.loadMoreFooter );
        } else
        {
            activity.loadMoreFooter.setVisibility( 8 );
        }
        if ( activity.packList.getFooterViewsCount() > 0 && activity.currentTab.tickets.size() > 7 )
        {
            // Visibility 0 is View.VISIBLE. The spinner shows and the end-of-list view is hidden
            // while more rows load.
            activity.loadMoreFooter.setVisibility( 0 );
            activity.loadMoreBar.setVisibility( 0 );
            activity.loadMoreNull.setVisibility( 8 );
        }
    }
}
