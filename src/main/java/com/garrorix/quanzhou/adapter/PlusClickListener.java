/*
 * Click handler for a cart row's plus control. It sends code 4676, with the row position from the
 * view tag as arg1, to the current activity's handler. The current activity must be an ExActivity,
 * or the cast throws.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;

import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.core.AppManager;

final class PlusClickListener implements View.OnClickListener {
    final MyCartAdapter adapter;

    PlusClickListener(MyCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ExActivity mainActivity = (ExActivity) AppManager.INSTANCE.getCurrentActivity();
        Message message = new Message();
        message.what = 4676;
        message.arg1 = ((Integer) v.getTag()).intValue();
        mainActivity.handler.sendMessage(message);
    }
}
