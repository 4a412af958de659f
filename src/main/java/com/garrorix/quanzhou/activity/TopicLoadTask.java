/*
 * Loads a pack's intro into the activity's packInfo in the background and sets the activity's
 * content state. The state is -1 before the request, 1 when the result has code 1, and -2 with a
 * failure toast otherwise. The ApiClient in dataManager is created on first use and then reused.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.PackInfo;

final class TopicLoadTask extends AsyncTask
{
    final TopicActivity activity;

    private TopicLoadTask( TopicActivity topicactivity )
    {
        super();
        activity = topicactivity;
    }

    /**
     * The byte argument is ignored; this is the constructor callers use.
     */
    TopicLoadTask( TopicActivity topicactivity, byte byte0 )
    {
        this( topicactivity );
    }

    private PackInfo loadTopic()
    {
        if ( activity.dataManager == null )
            activity.dataManager = new ApiClient();
        try
        {
            // The result goes straight into packInfo. On an exception packInfo keeps its
            // previous value, which is then returned.
            activity.packInfo = activity.dataManager.getPackDetail(
                    AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE
                            .getUser().userID,
                    activity.packId, "intro" );
        } catch ( ApiException apiexception )
        {
            apiexception.printStackTrace();
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        return activity.packInfo;
    }

    @Override
    public final Object doInBackground( Object aobj[] )
    {
        return loadTopic();
    }

    @Override
    protected final void onPostExecute( Object obj )
    {
        PackInfo packinfo = (PackInfo) obj;
        super.onPostExecute( null );
        if ( packinfo != null
                && (packinfo.code == 1) )
        {
            // The pack name becomes the title only when the activity has no title of its own.
            if ( activity.title == null )
            {
                // Reads packInfo, which loadTopic has already set to this same result.
                activity.titleText6
                        .setText( activity.packInfo.getPackName() );
            }
            activity.showPackContent( 1 );
        }
        else
        {
            // 加载失败
            activity.showPackContent( -2 );
            AppManager
                    .showToast( activity.getString( R.string.load_fail ) );
        }
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
        // 加载中
        activity.showPackContent( -1 );
    }
}
