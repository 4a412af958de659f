/*
 * Handles taps on the two-item dialog that CardOrderClickListener shows. Item 0 opens screen 34
 * with merID, objType 7 and objName. Item 1 starts a dial intent for cardTypeName. Both then
 * dismiss the dialog.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class CardDialogClickListener implements DialogInterface.OnClickListener {
	
	final CardActivity activity;
	CardDialogClickListener(final CardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// which is the index of the tapped item, so these cases must stay in the same order as the
		// dialogItems array. Any other value does nothing and leaves the dialog open.
		switch (which) {
		case 0:
			Bundle bundle = new Bundle();
			bundle.putInt("merID", activity.merchantId);
			bundle.putInt("objType", 7);
			bundle.putString("objName", activity.merchantName);
			AppManager.INSTANCE.startActivityByIndex(34, bundle);
			dialog.dismiss();
			break;
		case 1:
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
					+ activity.cardTypeName));
			activity.startActivity(intent);
			dialog.dismiss();
			break;
		}
	}
}
