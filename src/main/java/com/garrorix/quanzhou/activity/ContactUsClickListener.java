/*
 * Builds the contact page address with the user's hand number and city id as query parameters. It
 * opens that address in the activity at index 30 under the key "web_url".
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener for contact us button.
 * 
 */
final class ContactUsClickListener implements View.OnClickListener {

	final MoreSetActivity activity;

	ContactUsClickListener(MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both values come from AppManager's current user object, which is read twice here.
		String url = "http://m.cityguide.example/contact.aspx" + "?handNo="
				+ AppManager.INSTANCE.getUser().handNo + "&city="
				+ AppManager.INSTANCE.getUser().cityID;
		Bundle b = new Bundle();
		b.putString("web_url", url);
		AppManager.INSTANCE.startActivityByIndex(30, b);
	}
}
