/*
 * Lets the user report an error about a merchant. The screen reads the merchant id from the extras
 * and leaves submission to MerErrSubmitClickListener, which receives this activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;

public class MerErrActivity extends ExActivity {
	EditText errorContentEdit;
	EditText errorEmailEdit;
	RequestFactory apiClient;
	int merId;
	private TextView commitButton;

	String errorEmail;
	String errorContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mer_error);

		// getExtras() must not be null here, since the id is read without a check.
		merId = this.getIntent().getExtras().getInt("merID");

		errorContentEdit = (EditText) findViewById(R.id.etErrorContent);
		errorEmailEdit = (EditText) findViewById(R.id.etErrorEmail);

		commitButton = (TextView) findViewById(R.id.tvErrorCommit);
		commitButton.setOnClickListener(new MerErrSubmitClickListener(this));
	}
}
