/*
 * Fetches one page of branch merchants for GrouponBranchActivity and appends it to the shown list.
 * The first load passes showProgress true and gets a cancelable dialog; BranchListScrollListener
 * passes false after advancing pageNumber by 20. The reply is stored in activity.merchantInfo.
 * onPostExecute adds its merchants to branchList, records the total in offset and switches the
 * footer once everything is loaded.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.Iterator;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class MerchantListTask  extends AsyncTask
{

    final GrouponBranchActivity activity;
    /**
     * True for a load with a dialog; false marks a paging load whose pageNumber step is undone on
     * failure.
     */
    private boolean           showProgress;

    public MerchantListTask(GrouponBranchActivity grouponbranchactivity, boolean flag)
    {
        activity = grouponbranchactivity;
        showProgress = flag;
    }

    private BrandMerchants loadMerchants()
    {

        // The ApiClient is created once and kept on the activity for later pages.
        if(activity.loader == null)
            activity.loader = new ApiClient();
        try {
            // Without a last known location, both coordinates are sent as -1.0. On any exception
            // null is returned.
            activity.merchantInfo = activity.loader.getNearbyObjects( 
                    AppManager.INSTANCE.getUser().cityID, 
                    AppManager.INSTANCE.getUser().userID, 
                    LocationHelper.lastLocation != null ? LocationHelper.lastLocation.getLongitude() : -1.0, 
                    LocationHelper.lastLocation != null ? LocationHelper.lastLocation.getLatitude() : -1.0, 
                            activity.grouponId,activity.objectType,activity.pageNumber,"area,ico,add,coupons,discounts,cats,dists, CPP, isCoup, isCard, isUnion, isMenu");
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        // Returns the same object that onPostExecute later reads back from activity.merchantInfo.
        return activity.merchantInfo;
        
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return loadMerchants();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        BrandMerchants grouponBranchList= (BrandMerchants) obj;
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        // Cleared on any answer, so a failed page does not stop paging for good.
        activity.loading = false;
        // A failed page is asked for again on the next scroll.
        if(grouponBranchList == null || grouponBranchList.code != 1)
        {
            if(!showProgress)
                activity.pageNumber -= 20;
            return;
        }
        if(grouponBranchList.code == 1)
        {
            // offset holds the server total, which BranchListScrollListener compares with
            // branchList.size().
            activity.offset= grouponBranchList.getTotal();
            Iterator iterator = java.util.Arrays.asList(activity.merchantInfo.getMerchantList()).iterator();
            do
            {
                
                if(!iterator.hasNext())
                    break;
                Merchant merinfo = (Merchant)iterator.next();
               activity.branchList.add(merinfo);
            } while(true);
            activity.branchAdapter.notifyDataSetChanged();
            // AppManager.tempMerchantList gets the same list object, not a copy.
            AppManager.tempMerchantList = activity.branchList;
            // For example, with a total of 45 and 45 held, the bar is hidden and loadMoreNull
            // shown, and onScroll stops loading.
            if(activity.branchList.size() >= activity.offset)
            {
                if(activity.branchListView.getFooterViewsCount() > 0 && activity.footerView != null)
                    activity.loadMoreBar.setVisibility(8);
                activity.loadMoreNull.setVisibility(0);
            }
        }
    }

    @Override
    public final void onPreExecute()
    {
        if(showProgress)
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new MerchantListCancelListener(this));
    }
}
