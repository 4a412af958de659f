/*
 * Sends a signed request off the UI thread for the activity's union and updates the award button
 * from the reply. requestCollect builds a body from the logged-in user's userID and cityID, the
 * union id and a fixed objType, posts it through HttpHelper and parses the reply into a
 * BaseResponse. On code 1, onPostExecute relabels the button, lays a colored cover view over its
 * layout and sets coverShown. Any other result clears coverShown and makes the button clickable
 * again, undoing the disable done by UnionCollectClickListener.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.json.ResponseParser;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONObject;

/**
 * 收藏活动的后台任务
 *
 */
final class UnionCollectTask extends AsyncTask
{
    final UnionActivity activity;

    private UnionCollectTask(final UnionActivity paramUnionActivity)
    {
        this.activity = paramUnionActivity;
    }

    /**
     * The byte argument is ignored; it only gives the class a package-visible constructor next to
     * the private one.
     */
    UnionCollectTask(final UnionActivity paramUnionActivity, final byte paramByte)
    {
        this(paramUnionActivity);
    }
    
    /**
     * Returns null when the reply is null or empty, or when any exception is thrown, because both
     * catches only print the stack trace.
     */
    private BaseResponse requestCollect()
    {
        BaseResponse baseResponse = null;
        // Creates the activity's shared ApiClient lazily, so the field is non-null for any task
        // that reads it afterwards.
        if (null == this.activity.api)
        {
            this.activity.api = new ApiClient();
        }
        String url = "L.1.4";
        try {
            final ApiClient api = activity.api;
            final int userID = AppManager.INSTANCE.getUser().userID;
            final int cityID = AppManager.INSTANCE.getUser().cityID;
            final int unionId = activity.unionId;
            // Builds a single-quoted body with every value sent as a quoted string. For example,
            // userID 7, cityID 2 and union 15 give
            // {'userID':'7','cityID':'2','objID':'15','objType':'21'}.
            StringBuilder sb = new StringBuilder(50);
            StringBuilder append = sb.append("{\'userID\':\'");
            StringBuilder append2 = append.append(userID);
            StringBuilder append3 = append2.append("\',\'cityID\':\'");
            StringBuilder append4 = append3.append(cityID);
            StringBuilder append5 = append4.append("\',\'objID\':\'");
            StringBuilder append6 = append5.append(unionId);
            StringBuilder append7 = append6.append("\',\'objType\':\'");
            StringBuilder append8 = append7.append(21);
            StringBuilder append9 = append8.append("\'}");
            String string = sb.toString();
            // Sent signed through the HttpHelper singleton under the name L.1.4. An ApiException
            // thrown here is caught below and yields null.
            String string2 = HttpHelper.getInstance().requestSigned(url, string, "JSON");
            if((null != string2)&&(!"".equals(string2))){
            	JSONObject obj=new JSONObject(string2);
            	baseResponse = ResponseParser.parseSimpleResult(obj);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

    @Override
    public final Object doInBackground(Object... params)
    {
        return requestCollect();
    }
    
    @Override
    protected final void onPostExecute(final Object paramObject)
    {
        final BaseResponse baseResponse = (BaseResponse)paramObject;
        // Only code 1 counts as success. A null result from a failed request falls through to the
        // reset branch below.
        if ((baseResponse != null) && (1 == baseResponse.code))
        {
            this.activity.awardButton.setText("\u6536\u85cf\u4e2d");
            // The cover takes the layout's current width and height so it overlays the whole
            // button area.
            final int width = this.activity.awardButtonLayout.getWidth();
            final int height = this.activity.awardButtonLayout.getHeight();
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            final TextView cover = new TextView(this.activity);
            cover.setBackgroundColor(this.activity.getResources().getColor(R.color.cover));
            this.activity.awardButtonLayout.addView(cover, params);
            // Returning here skips the reset below, so after a success the button stays
            // unclickable.
            this.activity.coverShown = true;
            return;
        }
        this.activity.coverShown = false;
        this.activity.awardButton.setClickable(true);
    }

}
