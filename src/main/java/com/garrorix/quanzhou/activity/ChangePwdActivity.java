/*
 * Presents a password change form with old, new and confirmation fields. Submission is wired
 * through ChangePwdSubmitListener on the confirm button and through an editor action listener on
 * the confirmation field. Both listeners are built with this activity, whose package-visible
 * fields they can reach.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;

public class ChangePwdActivity extends ExActivity {

	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	RequestFactory authClient;
	ProgressDialog progressDialog;

	private TextView submitButton;
	
	/**
	 * Created together with the activity and attached in onCreate only to the confirmation field,
	 * so keyboard actions on the other fields reach no listener.
	 */
	private TextView.OnEditorActionListener editorActionListener = new ChangePwdEditorActionListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.pwd_change);
		this.oldPwdEdit = (EditText) this.findViewById(R.id.etOldPwd);
		this.newPwdEdit = (EditText) this.findViewById(R.id.etNewPwd);
        this.confirmPwdEdit = (EditText) this.findViewById(R.id.etNewPwdAgain);
        
		this.submitButton = (TextView) this.findViewById(R.id.btnPwdSure);
		this.submitButton.setOnClickListener(new ChangePwdSubmitListener(this));
		
		this.confirmPwdEdit.setOnEditorActionListener(this.editorActionListener);
	}
	
}
