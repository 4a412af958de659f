/*
 * Checks the complaint form on click and starts ComplaintSubmitTask only when the complaint text
 * is non-empty and the optional phone field is either empty or exactly 11 digits.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.RegexValidator;

final class ComplaintClickListener implements View.OnClickListener {
	final OtherErrActivity activity;

	ComplaintClickListener(OtherErrActivity othererractivity) {
		activity = othererractivity;
	}

	@Override
	public void onClick(View view){
		// The trimmed values are stored on the activity because ComplaintSubmitTask reads title
		// and extraText from there rather than from parameters.
		activity.title = activity.contentEdit.getText().toString().trim();
		activity.extraText = activity.emailEdit.getText().toString().trim();
		if("".equals(activity.title)) {
			AppManager.showToast("请输入投诉信息", new Object[0]);
			return;
		}
		if(!"".equals(activity.extraText)) {
			RegexValidator.getInstance();
			// Minimum and maximum are both 11, so "1380000000" (10 digits) is rejected here.
			if(!RegexValidator.matchesDigitRange(11, 11, activity.extraText)) {
				AppManager.showToast("请输入正确的11位手机号码（只包含0~9）", new Object[0]);
				return;
			}
		}
		(new ComplaintSubmitTask(activity, (byte)0)).execute(new Void[0]);
	}
}
