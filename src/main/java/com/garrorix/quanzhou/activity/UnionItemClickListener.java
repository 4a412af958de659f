/*
 * Click handler bound to one row of the activity's rewards list; it opens a screen chosen by that
 * notice's type.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.model.Notice;

final class UnionItemClickListener implements OnClickListener
{
    final UnionActivity activity;

    /**
     * Fixed at construction, so it must still index the same notice in rewards when the click
     * arrives.
     */
    private final int position;

    UnionItemClickListener( UnionActivity unionactivity, int i )
    {
        super();
        activity = unionactivity;
        position = i;
    }

    @Override
    public final void onClick( View view )
    {
        Bundle bundle = new Bundle();
        // Type 4 opens screen 11 with the id as merId. Type 5 opens screen 24 with the id as
        // brandID and a fixed brand name. Any other type does nothing.
        if ( 4 == ((Notice) activity.rewards.get( position )).getType() )
        {
            bundle.putInt( "merId", ((Notice) activity.rewards.get( position )).getId() );
            AppManager.INSTANCE.startActivityByIndex( 11, bundle );
        } else if ( 5 == ((Notice) activity.rewards.get( position )).getType() )
        {
            bundle.putInt( "brandID", ((Notice) activity.rewards.get( position )).getId() );
            bundle.putString( "brandName", "所有分店" );
            AppManager.INSTANCE.startActivityByIndex( 24, bundle );
        }
    }
}
