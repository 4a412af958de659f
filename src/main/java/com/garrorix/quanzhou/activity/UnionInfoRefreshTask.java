/*
 * Reloads a union's details after the first load and restyles the award button and each reward row
 * to match. Like the first loader, it shows a cancelable progress dialog, fetches a TaskInfo in
 * the background and shows a toast on cancel. On code 1 it replaces only rewards and pageIndex,
 * and keeps count, privileges and the view lists from the first load. Each row's click listener is
 * cleared and rebound according to its new state. A null result shows a load-failure toast, while
 * a non-1 code shows nothing.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.Notice;
import com.garrorix.model.TaskInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

/**
 * 刷新
 *
 */
final class UnionInfoRefreshTask extends AsyncTask
{
    final UnionActivity activity;

    private UnionInfoRefreshTask(final UnionActivity paramUnionActivity)
    {
        this.activity = paramUnionActivity;
    }

    UnionInfoRefreshTask(final UnionActivity paramUnionActivity, final byte paramByte)
    {
        this(paramUnionActivity);
    }
    
    private TaskInfo fetchUnionInfo()
    {
        TaskInfo taskInfo = null;
        // Makes sure the shared ApiClient exists; getUnionInfo below is called statically and does
        // not use it.
        if (null == this.activity.api)
        {
            this.activity.api = new ApiClient();
        }
        try {
            int unionId = activity.unionId;
            int userID = AppManager.INSTANCE.getUser().userID;
            int cityID = AppManager.INSTANCE.getUser().cityID;
            ApiClient api = activity.api;
            taskInfo = ApiClient.getUnionInfo(unionId, userID, cityID);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return taskInfo;
    }
    
    @Override
    protected final Object doInBackground(final Object... paramVarArgs)
    {
        return fetchUnionInfo();
    }
    
    @Override
    protected final void onCancelled()
    {
        AppManager.showToast(activity.getResources().getString(R.string.load_fail), new Object[0]);
    }
    
    @Override
    protected final void onPostExecute(final Object paramObject)
    {
        final TaskInfo taskInfo = (TaskInfo)paramObject;
        if (activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
        if ((taskInfo != null) && (1 == taskInfo.code))
        {
            this.activity.rewards = taskInfo.getList();
            this.activity.pageIndex = taskInfo.getUses();
            // Removing the listener before setAwardState drops any handler left from the previous
            // state, so the button ends up with only what setAwardState installs, if anything.
            activity.awardButton.setOnClickListener(null);
            this.activity.awardButton.setClickable(true);
            this.activity.setAwardState(taskInfo.getState());
            // Loops up to count from the first load. The new rewards list must therefore have at
            // least count entries, and itemLayouts, textViews and iconViews must already be
            // filled.
            for (int i = 0; i < this.activity.count; i++)
            {
                RelativeLayout itemLayout = (RelativeLayout)this.activity.itemLayouts.get(i);
                // Cleared first, so a row whose state is 2, or any value outside 0 to 2, is left
                // with no click action.
                itemLayout.setOnClickListener(null);
                switch (((Notice)this.activity.rewards.get(i)).getState())
                {
                    // State 0 rows open the merchant or brand and state 1 rows open the use screen. State 2
                    // only changes the styling.
                    case 0:
                        ((TextView)this.activity.textViews.get(i)).setText("\u53bb\u4e0b\u8f7d");
                        ((TextView)this.activity.textViews.get(i)).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.lm01));
                        ((TextView)this.activity.iconViews.get(i)).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.lm010));
                        ((TextView)this.activity.textViews.get(i)).setTextAppearance(this.activity, R.style.TextAppear_Theme_Size12_white);
                        // as on the first load: a merchant member opens the merchant, a brand member its branches
                        itemLayout.setOnClickListener(new UnionItemClickListener(this.activity, i));
                        break;
                        
                    case 1:
                        ((TextView)this.activity.textViews.get(i)).setText("\u53bb\u4f7f\u7528");
                        ((TextView)this.activity.textViews.get(i)).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.lm03));
                        ((TextView)this.activity.iconViews.get(i)).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.lm030));
                        ((TextView)this.activity.textViews.get(i)).setTextAppearance(this.activity, R.style.TextAppear_Theme_Size12_green);
                        // The listener reads rewards through this task's activity at click time,
                        // so a later refresh that replaces rewards changes what it opens.
                        itemLayout.setOnClickListener(new UnionUseClickListener(this, i));
                      break;
                      
                    case 2:
                        ((TextView)this.activity.textViews.get(i)).setText("\u5df2\u4f7f\u7528");
                        ((TextView)this.activity.textViews.get(i)).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.lm02));
                        ((TextView)this.activity.iconViews.get(i)).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.lm020));
                        ((TextView)this.activity.textViews.get(i)).setTextAppearance(this.activity, R.style.TextAppear_Theme_Size12_xred);
                      break;
                }
            }
        }
        else if (taskInfo == null)
        {
            // Non-null results with a code other than 1 fall through without a message.
            AppManager.showToast(activity.getResources().getString(R.string.load_fail), new Object[0]);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // Replaces the activity's dialog reference, which onPostExecute later dismisses;
        // cancelling the dialog cancels this task.
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", "\u8bf7\u7a0d\u5019", true, true, new UnionInfoRefreshCancelListener(this));
    }
}
