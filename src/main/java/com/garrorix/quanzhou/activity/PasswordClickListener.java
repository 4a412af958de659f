/*
 * Validates the confirmation code typed into the EditText stored as the clicked view's tag, then
 * hands off to PasswordConfirmListener.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.EditText;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.RegexValidator;

final class PasswordClickListener implements View.OnClickListener {
	
	final TicketDetailActivity activity;
	
	PasswordClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		
		EditText editText = (EditText) paramView.getTag();
		
		// The trimmed text is saved on the activity first, because PasswordConfirmListener reads
		// it from there.
		activity.passwordText = editText.getText().toString().trim();
		
		// Input failing the 5-to-5 digit check shows a toast and stops here.
		if (!RegexValidator
				.getInstance()
				.matchesDigitRange(5,
						5, activity.passwordText)) {
			
			AppManager.showToast("确认密码为5位数字",
					new Object[0]);
		} else {
			new PasswordConfirmListener(this).onClick(activity.sureDialog, -1);
		}
	}
}
