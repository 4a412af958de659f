/*
 * Click listener for the message screen whose onClick does nothing, so a view given it takes taps
 * without any action.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MessageNoOpClickListener implements View.OnClickListener {
    final MyMessageActivity activity;
    
    MessageNoOpClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
    }
}
