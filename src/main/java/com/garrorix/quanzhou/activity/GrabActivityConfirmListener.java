/*
 * Handles the confirm button of a dialog: it dismisses the dialog, then branches on the static
 * GrabActivity.pendingPlayId. A value of 0 opens the screen at index 4, 2 opens the prize's coupon
 * detail, and 1 opens the trade detail for prize.tradeNo. Any other value only dismisses.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrorix.model.CouponDetail;
import com.garrorix.quanzhou.core.AppManager;

final class GrabActivityConfirmListener implements DialogInterface.OnClickListener {

	private final CouponDetail prize;

	final GrabActivity activity;

	GrabActivityConfirmListener(GrabActivity activity, CouponDetail prize) {
		this.activity = activity;
		this.prize = prize;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		if (GrabActivity.pendingPlayId == 0) {
			AppManager.INSTANCE.startActivityByIndex(4,
					(Bundle) null);
		} else if (GrabActivity.pendingPlayId == 2) {
			GrabActivity.openCouponDetail(prize);
		} else if (GrabActivity.pendingPlayId == 1) {
			GrabActivity.openTradeDetail(prize.tradeNo);
		}
	}

}
