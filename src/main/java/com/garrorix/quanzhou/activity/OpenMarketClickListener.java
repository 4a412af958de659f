/*
 * Opens an app store search for this app's package name. It starts an ACTION_VIEW intent with a
 * market scheme URI from the settings activity.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*
 * Click event listener for going to google market button.
 * 
 */
final class OpenMarketClickListener implements View.OnClickListener {

	final MoreSetActivity activity;

	OpenMarketClickListener(MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		Uri uri = Uri
				.parse("market://search?q=pname:com.garrorix.quanzhou");
		Intent arg = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(arg);
	}
}
