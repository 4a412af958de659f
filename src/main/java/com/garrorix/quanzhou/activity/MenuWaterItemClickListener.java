/*
 * Tap handler for dish rows that hands the row's index to toggleDish.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MenuWaterItemClickListener implements View.OnClickListener {
    final MenuWaterActivity activity;

    MenuWaterItemClickListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MenuWaterActivity activity = this.activity;
        // The tag is the Integer myIndex set by BuildRowRunnable; any other tag type throws
        // ClassCastException.
        final Integer pos = (Integer) v.getTag();
        MenuWaterActivity.toggleDish(activity, pos);
    }
}
