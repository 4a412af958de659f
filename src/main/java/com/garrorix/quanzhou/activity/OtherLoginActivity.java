/*
 * Login form for another site. The site name comes from the intent extra "siteName" and the form
 * collects a hand number and a password. LoginClickListener handles the login button. Editor
 * actions on the password field go to KeyboardHideEditorActionListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

public class OtherLoginActivity extends ExActivity {
    Bundle extras;
    ProgressDialog progressDialog;
    String handNo;
    String password;
    EditText handNoEdit;
    EditText passwordEdit;
    private TextView fastLoginButton;
    private TextView siteNameView;
    private TextView.OnEditorActionListener editorActionListener = new KeyboardHideEditorActionListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_other);
        extras = getIntent().getExtras();
        fastLoginButton = (TextView) findViewById(R.id.btnFastLogin);
        siteNameView = (TextView) findViewById(R.id.tvLoginStr);
        handNoEdit = (EditText) findViewById(R.id.etLoginHandNo);
        passwordEdit = (EditText) findViewById(R.id.etLoginPassword);
        // Requires the launching intent to carry extras: extras is dereferenced here without a
        // null check.
        siteNameView.setText(extras.getString("siteName"));
        fastLoginButton.setOnClickListener(new LoginClickListener(this));
        passwordEdit.setOnEditorActionListener(editorActionListener);
    }
}
