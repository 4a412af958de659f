package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.store.DatabaseHelper;

/**
 * Registration form. A tap on the hand number field fetches a new hand number from the server;
 * the submit button checks the fields and registers. Extras are the login screen's, handed on
 * after registering.
 */
public class RegisterActivity extends ExActivity {
	boolean registering = true;
	String phoneText;
	String passwordText;
	String inviteText;
	String nicknameText;
	EditText phoneEdit;
	EditText passwordEdit;
	EditText inviteEdit;
	EditText nicknameEdit;
	ProgressDialog progressDialog;
	RequestFactory apiClient;
	DatabaseHelper actionHelper;
	Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		extras = getIntent().getExtras();
		actionHelper = new DatabaseHelper(this);
		phoneEdit = (EditText) findViewById(R.id.etRegisterHandNo);
		passwordEdit = (EditText) findViewById(R.id.etRegisterPassword);
		inviteEdit = (EditText) findViewById(R.id.etRegisterInvite);
		nicknameEdit = (EditText) findViewById(R.id.etRegisterNickname);
		// RegisterClickListener2 compares against this text to tell that no hand number was fetched.
		phoneEdit.setText("\u70b9\u51fb\u83b7\u5f97\u638c\u53f7");
		phoneEdit.setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.btnRegister).setOnClickListener(new RegisterClickListener2(this));
	}

	/**
	 * The hand number is fetched, not typed, so the keyboard that the tap opened is hidden.
	 */
	void onFetchStarted() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
	}
}
