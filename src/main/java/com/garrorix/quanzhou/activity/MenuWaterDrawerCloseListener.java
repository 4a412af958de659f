/*
 * When the sliding drawer closes, reruns the activity's onResume, puts back the handle's closed
 * image and clears slideOpen.
 */
package com.garrorix.quanzhou.activity;

import android.widget.SlidingDrawer;

import com.garrorix.quanzhou.R;

final class MenuWaterDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final MenuWaterActivity activity;

    MenuWaterDrawerCloseListener(MenuWaterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onDrawerClosed() {
		activity.onResume();
		activity.drawerHandle.setBackgroundResource(R.drawable.slide);
	    activity.slideOpen = false;
	}
	
}
