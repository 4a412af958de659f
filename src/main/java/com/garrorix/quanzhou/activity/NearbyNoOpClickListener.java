/*
 * Ignores every click; setting it on a view makes that view clickable while doing nothing.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class NearbyNoOpClickListener implements View.OnClickListener {
    final NearbyActivity activity;

    NearbyNoOpClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 不执行任何操作,单纯的不做任何事
    }
}
