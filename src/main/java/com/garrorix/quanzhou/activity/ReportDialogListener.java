/*
 * Runs one action per list item for the current merchant, reading everything from the activity's
 * detailData at the moment of the tap.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class ReportDialogListener implements DialogInterface.OnClickListener {
    final MerchantDetailActivity activity;

    ReportDialogListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		Bundle data;
		// which follows the dialog's item order: 0 and 1 start MerchantSubmitTask with type 1 or 2,
		// 2 opens screen 34, 3 dials.
		switch (which) {
		case 0:
			// Items 0 and 1 differ only in the Integer passed to execute; the byte argument just
			// selects MerchantSubmitTask's package constructor.
			new MerchantSubmitTask(this.activity, (byte) 0).execute(new Integer[] { Integer.valueOf(1) });
			break;
		case 1:
			new MerchantSubmitTask(this.activity, (byte) 0).execute(new Integer[] { Integer.valueOf(2) });
			break;
		case 2:
			// Screen 34 opens only when both detailData and its merchant exist; it gets objType 4
			// with the merchant's id and name.
			if (!(this.activity.detailData == null || this.activity.detailData.merchant == null)) {
				data = new Bundle();
				data.putInt("merID", this.activity.detailData.merchant.id);
				data.putInt("objType", 4);
				data.putString("objName", this.activity.detailData.merchant.name);
				AppManager.INSTANCE.startActivityByIndex(34, data);
			}
			break;
		case 3:
			// ACTION_DIAL with the ctel number fills in the dialer without placing the call.
			intent = new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder("tel:").append(this.activity.detailData.merchant.ctel).toString()));
			this.activity.startActivity(intent);
			break;
		}
	}
}
