/*
 * Dismisses the dialog for any button and, when the ticket came from the ticket list, shows the
 * same message as UnusedTicketCancelListener; ConfirmUseClickListener also calls it directly.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.quanzhou.core.AppManager;

final class UnusedTicketDialogListener implements DialogInterface.OnClickListener {
	
	final ConfirmUseClickListener listener;
	
	UnusedTicketDialogListener(ConfirmUseClickListener _paramB) {
		listener = _paramB;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {

		paramDialogInterface.dismiss();
		
		if (listener.activity.fromTicketList) {
			AppManager.INSTANCE.showMessage(
					listener.activity, "此券尚未使用，已加入券包");
		}
	}
}
