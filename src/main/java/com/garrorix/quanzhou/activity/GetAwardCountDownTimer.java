/*
 * Counts down 60 seconds with a 1-second tick and shows the whole seconds left on the get-code
 * button; integer division means 42500 ms shows 42. On finish it restores the label, hides
 * codeCoverText and makes the button clickable again.
 */
package com.garrorix.quanzhou.activity;

import android.os.CountDownTimer;
import android.view.View;

final class GetAwardCountDownTimer extends CountDownTimer {
	final GetAwardSendCodeClickListener parent;
	
	GetAwardCountDownTimer(GetAwardSendCodeClickListener parent) {
		super(60000, 1000);
		this.parent = parent;
	}
	
	@Override
	public final void onFinish() {
		parent.activity.getCodeButton.setText("获取验证码");
		parent.activity.codeCoverText.setVisibility(View.GONE);
		parent.activity.getCodeButton.setClickable(true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		parent.activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重新发送");
	}

}
