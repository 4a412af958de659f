/*
 * Click handler that opens screen index 11 through AppManager, passing the owning CardActivity's
 * merchantId under the key merId.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class CardActionClickListener implements View.OnClickListener {
	
	final CardActivity activity;
	CardActionClickListener(final CardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		Bundle bundle = new Bundle();
		// The merchantId is read at click time, not when the listener is built.
		bundle.putInt("merId", activity.merchantId);
		AppManager.INSTANCE.startActivityByIndex(11, bundle);
	}
}
