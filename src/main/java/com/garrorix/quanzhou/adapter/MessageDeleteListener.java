/*
 * Click handler for a message delete button. It sends code 4096 with the button's position tag as
 * arg1. obtainMessage ties the message to the adapter's handler, so sendToTarget delivers it
 * there.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;

final class MessageDeleteListener implements View.OnClickListener {
    final MessageAdapter adapter;

    MessageDeleteListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Message start = this.adapter.handler.obtainMessage();
        start.what = 4096;
        start.arg1 = (Integer) v.getTag();
        start.sendToTarget();
    }
}
