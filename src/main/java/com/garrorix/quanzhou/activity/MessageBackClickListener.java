/*
 * Clicking closes the message screen's sliding menu by calling the activity's hideMenu.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MessageBackClickListener implements View.OnClickListener {
    final MyMessageActivity activity;
    
    MessageBackClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        this.activity.hideMenu();
    }
}
