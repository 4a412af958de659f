/*
 * Click handler that reads the Integer stored as the clicked view's tag and passes it to
 * openPackContent, so each view using it must carry an Integer tag.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class TopicTagClickListener implements OnClickListener
{
    final TopicActivity activity;

    TopicTagClickListener( TopicActivity topicactivity )
    {
        super();
        activity = topicactivity;
    }

    @Override
    public final void onClick( View view )
    {
        activity.openPackContent( (Integer) view.getTag() );
    }
}
