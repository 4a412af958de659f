/*
 * Opens the target of a tapped message by passing that message's object ID, type and data to
 * AppManager's handleNavigation.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.UserMessage;
import com.garrorix.quanzhou.core.AppManager;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MyMessageActivity activity;
    
    MessageItemClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        final UserMessage message = (UserMessage) this.activity.items.get(position);
        // objData fills both of the last two arguments.
        AppManager.INSTANCE.handleNavigation(message.getObjID(), message.getObjType(), 1, message.getObjData(), message.getObjData());
    }
}
