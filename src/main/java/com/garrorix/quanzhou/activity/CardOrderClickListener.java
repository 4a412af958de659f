/*
 * Click handler that routes by user and merchant state. A userID of 0 opens screen 22. A non-empty
 * cardTypeName offers a two-item dialog. Otherwise screen 34 opens directly with the merchant
 * bundle.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class CardOrderClickListener implements View.OnClickListener {
	
	final CardActivity activity;
	CardOrderClickListener(final CardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		if (AppManager.INSTANCE.getUser().userID != 0) {
			if ((activity.cardTypeName != null) && (!"".equals(activity.cardTypeName))) {
				// Item order matters: CardDialogClickListener treats index 0 as the screen-34 path
				// and index 1 as dialing cardTypeName.
				final String[] dialogItems = { "留言", "拨打电话" };
				new AlertDialog.Builder(activity).setItems(dialogItems, activity.dialogClickListener).show();
			} else {
				final Bundle bundle = new Bundle();
				bundle.putInt("merID", activity.merchantId);
				bundle.putInt("objType", 7);
				bundle.putString("objName", activity.merchantName);
				AppManager.INSTANCE.startActivityByIndex(34, bundle);
			}
		} else {
			AppManager.INSTANCE.startActivityByIndex(22, null);
		}
	}
}
