/*
 * Fetches the ticket list for the activity's object and replaces the activity's tickets with it.
 * loadTicketList lazily creates the shared ApiClient, builds a body from the user's userID and
 * cityID plus the activity's objId and objType, sends it signed through HttpHelper and parses the
 * reply with ResponseParser.parseCodes. On code 1, onPostExecute clears tickets and either shows
 * the empty hint or hides it and adds the new items, then notifies the adapter. Any other outcome
 * leaves the list and the hint unchanged.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.json.ResponseParser;
import com.garrorix.model.DataListResult;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

final class UnionTicketListLoadTask extends AsyncTask
{
    final UnionTicketActivity activity;

    private UnionTicketListLoadTask(final UnionTicketActivity paramUnionTicketActivity)
    {
        this.activity = paramUnionTicketActivity;
    }

    UnionTicketListLoadTask(final UnionTicketActivity paramUnionTicketActivity, final byte paramByte)
    {
        this(paramUnionTicketActivity);
    }
    
    private  DataListResult loadTicketList()
    {
        DataListResult result = null;
        if (activity.api == null){
        	activity.api = new ApiClient();
        }
        try {
            ApiClient api = activity.api;
            int userID = AppManager.INSTANCE.getUser().userID;
            int cityID = AppManager.INSTANCE.getUser().cityID;
            int objId = activity.objId;
            int objType = activity.objType;
            
            // All values are single-quoted strings. For example, userID 7, cityID 2, objId 30 and
            // objType 4 give {'userID':'7','cityID':'2','objID':'30','objType':'4'}.
            StringBuilder sb = new StringBuilder(50);
            StringBuilder append = sb.append("{\'userID\':\'");
            StringBuilder append2 = append.append(userID);
            StringBuilder append3 = append2.append("\',\'cityID\':\'");
            StringBuilder append4 = append3.append(cityID);
            StringBuilder append5 = append4.append("\',\'objID\':\'");
            StringBuilder append6 = append5.append(objId);
            StringBuilder append7 = append6.append("\',\'objType\':\'");
            StringBuilder append8 = append7.append(objType);
            StringBuilder append9 = append8.append("\'}");
            String string = sb.toString();
            String url ="U.L.13";
            
            String json=HttpHelper.getInstance().requestSigned(url, string, "JSON");
            // A null or empty reply returns null, as does a caught JSON or API error.
            if ((json != null) && (!"".equals(json))) {
				JSONObject object = new JSONObject(json);
				 result = ResponseParser.parseCodes(object);
			}
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        } 
        return result;
    }
    
    @Override
    protected final Object doInBackground(final Object... paramVarArgs)
    {
        return loadTicketList();
    }
    
    @Override
    protected final void onPostExecute(final Object paramObject)
    {
        final DataListResult dataListResult = (DataListResult)paramObject;
        if ((dataListResult != null) && (1 == dataListResult.code))
        {
        	// Cleared and refilled in place, so anything else holding this list object sees the
        	// new contents.
        	this.activity.tickets.clear();
            if (0 == dataListResult.getList().size()){
            	this.activity.emptyHint.setVisibility(View.VISIBLE);
            }else{
            	this.activity.emptyHint.setVisibility(View.GONE);
            	this.activity.tickets.addAll(dataListResult.getList());
            }
            // Runs after both branches, so an emptied list is redrawn as well.
            this.activity.adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Nothing is prepared here; unlike the union info tasks, this load shows no dialog.
     */
    @Override
    protected final void onPreExecute()
    {
    }

}
