/*
 * Password-recovery menu: a back button plus SMS and email reset options, each handled by its own
 * listener, with a ForgetPasswordHandler installed as the inherited handler.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.garrorix.quanzhou.R;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends ExActivity {

	private LinearLayout returnButton;
	private LinearLayout smsButton;
	private LinearLayout mailboxButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);

		returnButton = (LinearLayout) findViewById(R.id.returnBtn);
		returnButton.setOnClickListener(new ForgetPasswordBackClickListener(this));

		// 通过短信重置
		smsButton = (LinearLayout) findViewById(R.id.smsBtn);
		smsButton.setOnClickListener(new ForgetPasswordSmsClickListener(this));

		// 通过邮箱重置
		mailboxButton = (LinearLayout) findViewById(R.id.mailboxBtn);
		mailboxButton.setOnClickListener(new ForgetPasswordEmailClickListener(this));

		handler = new ForgetPasswordHandler(this);
	}

}
