/*
 * Click handler for a cart row's minus control. It sends code 4675, with the row position from the
 * view tag as arg1, to the handler of the current activity. That activity must be an ExActivity,
 * or the cast throws.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;

import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.core.AppManager;

final class MinusClickListener implements View.OnClickListener {
    final MyCartAdapter adapter;

    MinusClickListener(MyCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ExActivity mainActivity = (ExActivity) AppManager.INSTANCE.getCurrentActivity();
        Message message = new Message();
        message.what = 4675;
        message.arg1 = (Integer) v.getTag();
        mainActivity.handler.sendMessage(message);
    }
}
