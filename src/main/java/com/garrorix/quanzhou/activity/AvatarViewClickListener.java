/*
 * Avatar tap handler. It hides the soft keyboard, then, only when the demo object's status2 is 0,
 * shows a list dialog whose two entries are routed to the activity's clickListener by position.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class AvatarViewClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	AvatarViewClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.inputMethod.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		if(AppManager.INSTANCE.getDemo().getStatus2()==0){
			String[] choices = new String[] { "手机拍照", "相册选择"};
			new AlertDialog.Builder(activity).setItems(choices, activity.clickListener).show();
		}
	}
}
