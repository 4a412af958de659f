/*
 * Handles taps on the topic card list. It passes the tapped card's id, type, name and data, with
 * the fixed value 99, to AppManager.handleNavigation.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.quanzhou.core.AppManager;

final class TopicCardItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final TopicCardActivity activity;

    TopicCardItemClickListener( TopicCardActivity topiccardactivity )
    {
        super();
        activity = topiccardactivity;
    }

    @Override
    public final void onItemClick( AdapterView adapterview, View view, int i, long l )
    {
        // The position indexes cards directly, so cards must line up with the list rows.
        AppManager.INSTANCE.handleNavigation( activity.cards[i].getId(), activity.cards[i].getType(),
                99, activity.cards[i].getName(), activity.cards[i].getData() );
    }
}
