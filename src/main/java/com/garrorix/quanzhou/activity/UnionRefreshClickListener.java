/*
 * Refresh click handler. Each click starts a new UnionUrlLoadTask for the activity, with its
 * unionId as the single Integer parameter.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UnionRefreshClickListener implements OnClickListener
{
    final UnionActivity activity;

    UnionRefreshClickListener( UnionActivity unionactivity )
    {
        super();
        activity = unionactivity;
    }

    @Override
    public final void onClick( View view )
    {
        new UnionUrlLoadTask( activity, (byte) 0 ).execute( new Integer[] { Integer
                .valueOf( activity.unionId ) } );
    }
}
