/*
 * Switches the message list adapter into or out of edit mode on each click, then tells the list
 * its data changed so the rows are redrawn.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class ClearMessagesClickListener implements View.OnClickListener {
    final MyMessageActivity activity;
    
    ClearMessagesClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        this.activity.adapter.toggleEditMode();
        this.activity.adapter.notifyDataSetChanged();
    }
}
