/*
 * Handles messages on the Looper of the thread that created it. Code 2049 calls
 * AppManager.clearPending, and every other code is ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

final class NearbyHandler extends Handler {
    final NearbyActivity activity;

    NearbyHandler(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2049:
                AppManager.clearPending();
                break;
            default:
                break;
        }
    }
}
