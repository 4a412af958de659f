/*
 * Shows a gallery dialog from the ticket detail screen: each click inflates a fresh view into the
 * activity's shared dialogView and displays it in an untitled dialog.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.garrorix.quanzhou.R;

final class BigImageClickListener implements View.OnClickListener {
	
	final TicketDetailActivity activity;
	BigImageClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		activity.dialogView = LayoutInflater.from(activity).inflate(
				R.layout.cell_store_big_img, null);
		Dialog localDialog = new Dialog(activity,
				R.style.Dialog_NoTitle);
		localDialog.setContentView(activity.dialogView);
		localDialog.show();
		// Message 257 is sent only after dialogView is set, because the handler looks up the
		// gallery inside that view.
		Message localMessage = new Message();
		localMessage.what = 257;
		activity.handler.sendMessage(localMessage);
	}
}
