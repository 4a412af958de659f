/*
 * Shows the contact-us layout and adds nothing beyond what ExActivity provides.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;

import com.garrorix.quanzhou.R;

public class ContactUsActivity extends ExActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_contact_us);
	}
}
