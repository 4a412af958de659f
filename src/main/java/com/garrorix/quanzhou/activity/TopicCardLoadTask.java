/*
 * Fetches a pack's intro content off the UI thread through the activity's ApiClient, then shows
 * its cards. A result with code 1 fills cards and the adapter. Otherwise the server's message, or
 * the generic load-failure text, is shown as a toast.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.PackInfo;

final class TopicCardLoadTask extends LoadingTask
{

    final TopicCardActivity activity;

    public TopicCardLoadTask( TopicCardActivity topiccardactivity, Context context,
            String s, String s1 )
    {
        super( context, true, s, s1 );
        activity = topiccardactivity;
    }

    private PackInfo loadTopicCards()
    {
        PackInfo packinfo = null;
        // The loader is created on the background thread the first time and kept on the activity
        // for later loads.
        if ( activity.loader == null )
            activity.loader = new ApiClient();
        // Any exception is printed and packinfo stays null, which onPostExecute reports as a load
        // failure.
        try
        {
            packinfo = activity.loader.getPackDetail( AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE
                    .getUser().userID, activity.packId, "intro" );
        } catch ( ApiException apiexception )
        {
            apiexception.printStackTrace();
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        return packinfo;
    }

    @Override
    protected final Object doInBackground( Object aobj[] )
    {
        Object obj = loadTopicCards();
        return obj;
    }

    @Override
    protected final void onPostExecute( Object obj )
    {
        PackInfo obj1;
        obj1 = (PackInfo) obj;
        super.onPostExecute( obj1 );
        if ( obj1 != null && 1 == obj1.code )
        {
            activity.cards = obj1.getPackContentList();
            // An empty card array swaps the list for the empty view; the adapter is still given
            // the empty array below.
            if ( activity.cards.length == 0 )
            {
                activity.listView.setVisibility( 8 );
                activity.emptyView.setVisibility( 0 );
            }
            if ( activity.showDetail )
                activity.titleView.setText( obj1.getPackName() );
            activity.adapter.setItemsArray( activity.cards );
            activity.adapter.notifyDataSetChanged();
        } else if ( obj1 != null && !"".equalsIgnoreCase( obj1.msg ) )
        {
            AppManager.showToast( obj1.msg );
        } else
        {
            // Reached when no result came back.
            AppManager.showToast( AppManager.INSTANCE.getFormattedString( R.string.load_fail ) );
        }
    }
}
