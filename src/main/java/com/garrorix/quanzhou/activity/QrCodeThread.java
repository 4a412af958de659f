/*
 * Downloads the ticket logo off the calling thread. Only when an image arrives does it post
 * message 256, so the activity's handler can display the logo.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

final class QrCodeThread extends Thread {
    final TicketGDetailActivity outerActivity;

    QrCodeThread(TicketGDetailActivity activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final void run() {
        outerActivity.logoBitmap = AppManager.INSTANCE.getImage(outerActivity.logoUrl);
        // A null bitmap sends no message, so the logo view stays as it was.
        if (outerActivity.logoBitmap != null) {
            Message msg = outerActivity.handler.obtainMessage();
            msg.what = 256;
            msg.sendToTarget();
        }
    }
}
