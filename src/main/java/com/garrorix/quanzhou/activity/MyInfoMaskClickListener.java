/*
 * Any click on the view this is attached to hides the activity's menu through hideMenu.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MyInfoMaskClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	MyInfoMaskClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.hideMenu();
	}
}
