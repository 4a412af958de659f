/*
 * Handles messages for the message screen by their what code. One code deletes the stored message
 * at the position in arg1 and refreshes the list. Another code hides the menu.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

import com.garrorix.model.UserMessage;
import com.garrorix.quanzhou.core.AppManager;

final class MessageHandler extends Handler {
    final MyMessageActivity activity;
    
    MessageHandler(MyMessageActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if(4096 == msg.what) {
            // The table suffix is set to the current user's ID before the delete, so the delete
            // works on that user's data.
            this.activity.dataLoader.setTableSuffix(AppManager.INSTANCE.getUser().userID + "");
            this.activity.dataLoader.deleteMessage(((UserMessage) this.activity.items.get(msg.arg1)).getId());
            this.activity.items.remove(msg.arg1);
            this.activity.loadedItems.remove(msg.arg1);
            this.activity.adapter.notifyDataSetChanged();
            // An empty list shows the hint (0 is VISIBLE); otherwise the hint is hidden (8 is
            // GONE).
            if(this.activity.items.size() == 0) {
                this.activity.emptyHint.setVisibility(0);
            } else {
                this.activity.emptyHint.setVisibility(8);
            }
        } else {
            if(1905 == msg.what) {
                this.activity.hideMenu();
            }
        }
    }
}
