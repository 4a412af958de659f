/*
 * Long-press handler for dish rows that passes the row's Integer tag to openDishDetail.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final MenuWaterActivity activity;

    ItemLongClickListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        final MenuWaterActivity activity = this.activity;
        final Integer pos = (Integer) v.getTag();
        MenuWaterActivity.openDishDetail(activity, pos);
        // Returning false leaves the long press unconsumed, so the row's click listener can also
        // fire on release.
        return false;
    }
}
