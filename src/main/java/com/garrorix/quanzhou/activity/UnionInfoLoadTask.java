/*
 * Loads a union's details for the activity behind a cancelable progress dialog, then fills the
 * activity's shared state. onPreExecute opens the dialog with UnionInfoLoadCancelListener, and
 * doInBackground fetches a TaskInfo for the union, user and city. On code 1, onPostExecute stores
 * rewards and privileges, creates fresh view lists and a bitmap array sized to the reward count,
 * sets pageIndex from the uses value and calls showUnionInfo. bindRuleClick runs whether or not
 * the load succeeded.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.TaskInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

import org.json.JSONException;

final class UnionInfoLoadTask extends AsyncTask
{
    final UnionActivity activity;

    private UnionInfoLoadTask(final UnionActivity paramUnionActivity)
    {
        this.activity = paramUnionActivity;
    }

    UnionInfoLoadTask(final UnionActivity paramUnionActivity, final byte paramByte)
    {
        this(paramUnionActivity);
    }
    
    private TaskInfo fetchUnionInfo()
    {
        TaskInfo taskInfo = null;
        try {
            int unionId = activity.unionId;
            int userID = AppManager.INSTANCE.getUser().userID;
            int cityID = AppManager.INSTANCE.getUser().cityID;
            ApiClient api = activity.api;
            // getUnionInfo is called statically, so the api field may still be null here. JSON or
            // API failures leave taskInfo null.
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
        // Runs instead of onPostExecute when the task is cancelled, for example by cancelling the
        // progress dialog.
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
            this.activity.privileges = taskInfo.getList2();
            this.activity.imageViews = new ArrayList();
            this.activity.textViews = new ArrayList();
            this.activity.iconViews = new ArrayList();
            this.activity.itemLayouts = new ArrayList();
            // count and bitmaps must stay in step with rewards, because UnionImageLoadTask and
            // UnionInfoRefreshTask index all of them by the same position.
            this.activity.count = this.activity.rewards.size();
            this.activity.bitmaps = new Bitmap[activity.count];
            this.activity.pageIndex = taskInfo.getUses();
            UnionActivity.showUnionInfo(this.activity, taskInfo);
        }
        // Outside the success check, so the rule click is bound even after a failed or non-1 load.
        UnionActivity.bindRuleClick(this.activity);
    }
    @Override
    protected final void onPreExecute()
    {
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", "\u8bf7\u7a0d\u5019", true, true, new UnionInfoLoadCancelListener(this));
    }
}
