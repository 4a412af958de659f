/*
 * Handles a choice in a two-item dialog menu: item 0 starts a background CommentSubmitTask2 with
 * type 1, and item 1 opens activity index 34 with the merchant id. Any other index does nothing.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class CommentMenuListener implements DialogInterface.OnClickListener {
	
	final MerchantDetailPCActivity activity;
	
	CommentMenuListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			new CommentSubmitTask2(activity).execute(new Integer[]{1});
			break;
		case 1:
			Bundle bundle = new Bundle();
			bundle.putInt("merID", activity.merId);
			AppManager.INSTANCE.startActivityByIndex(34,bundle);
			break;
		}
		
	}
}
