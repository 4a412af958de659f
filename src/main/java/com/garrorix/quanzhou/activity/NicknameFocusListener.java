/*
 * Switches the nickname field between the bare nickName and a display form with the user's handNo
 * in parentheses. Gaining focus shows the bare name with the cursor at its end and sets ready,
 * editing and saving. Losing focus after editing stores the text as nickName, appends handNo and
 * clears saving.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class NicknameFocusListener implements View.OnFocusChangeListener {
	final MyInfoActivity activity;
	
	NicknameFocusListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.nicknameEdit.setText(activity.nickName);
			activity.nicknameEdit.setSelection(activity.nickName.length());
			
			activity.ready = true;
			activity.editing = true;		
			activity.saving = true;
		} else {
			if (activity.editing) {
				activity.nickName = activity.nicknameEdit.getText().toString();
				// Example: text Tom with handNo 12 becomes Tom(12).
				activity.nicknameEdit.setText(activity.nickName + 
						"(" + AppManager.INSTANCE.getUser().handNo + ")");
				activity.saving = false;
			}
		}
	}
}
