/*
 * UI-thread handler that places downloaded topic logos. For message 4656 it finds the item's
 * layout by tag "rl_ico" plus the index in obj. It sets that layout's logo from bitmapCache under
 * "index_" plus the same index, then hides its loading bar. Every message, including 4656, is then
 * passed on to Handler.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garrorix.quanzhou.R;

final class TopicPicHandler extends Handler
{
    final TopicActivity activity;

    TopicPicHandler( TopicActivity topicactivity )
    {
        super();
        activity = topicactivity;
    }

    @Override
    public final void handleMessage( Message message )
    {
        int i;
        ImageView imageview;
        RelativeLayout relativelayout;
        ProgressBar progressbar;
        try
        {
            switch ( message.what )
            {
            case 4656:
                // Example: obj 3 looks up the tag rl_ico3 and the cache key index_3.
                i = ((Integer) message.obj).intValue();
                relativelayout = (RelativeLayout) activity.changeLayout.findViewWithTag( "rl_ico"
                        + i );
                // A missing layout or image view skips the update, and the bitmap stays in the
                // cache.
                if ( relativelayout != null )
                {
                    imageview = (ImageView) relativelayout.findViewById( R.id.ivLogo );
                    if ( imageview != null )
                    {
                        imageview
                                .setImageBitmap( (Bitmap) activity.bitmapCache.get( (new StringBuilder(
                                        "index_" )).append( i ).toString() ) );
                        progressbar = (ProgressBar) relativelayout
                                .findViewById( R.id.loadingBar );
                        // Any exception here, such as a missing loading bar, is caught below,
                        // logged, and the message still reaches super.
                        progressbar.setVisibility( 8 );
                    }
                }
                break;
            default:
                break;
            }
        } catch ( Exception exception )
        {
            exception.printStackTrace();
            Log.e( "error.merchantBrandDetail", exception.toString() );
        }
        super.handleMessage( message );
        return;
    }
}
