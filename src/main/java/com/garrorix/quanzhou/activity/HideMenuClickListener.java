/*
 * Click handler that calls slideSidebar, the same method SwitchCategoryClickListener and
 * SwipeTouchListener2 call.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class HideMenuClickListener implements View.OnClickListener {
    final MenuWaterActivity activity;

    HideMenuClickListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.slideSidebar();
    }
}
