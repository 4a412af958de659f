/*
 * Opens the complaint options for a ticket. Logged-out users (userID 0) are sent to screen 22
 * instead; otherwise the option labels are stored in the activity's keyParts and shown as a list
 * dialog whose choices are handled by the activity's dialogListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class ComplaintClickListener2 implements View.OnClickListener {
	
	final TicketDetailActivity activity;
	
	ComplaintClickListener2(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		if (AppManager.INSTANCE.getUser().userID == 0) {
			AppManager.INSTANCE.startActivityByIndex(22, null);
			return;
		}
		// A call option is added as a fifth entry only when the ticket has a nonempty ctel, so
		// index 4 exists only in that case.
		if ((activity.ticket.ctel == null)
				|| ("".equals(activity.ticket.ctel))) {
			activity.keyParts = new String[] { "使用时商家不承认折扣券",
					"消费时二维码扫描失败", "商家的优惠和折扣券上不符", "留言" };
			new AlertDialog.Builder(activity).setAdapter(
					new ArrayAdapter(activity, R.layout.dialog_list_item,
							R.id.tvErrorCategoryStr, activity.keyParts),
							activity.dialogListener).show();
			return;
		}
		activity.keyParts = new String[] { "使用时商家不承认折扣券", "消费时二维码扫描失败",
				"商家的优惠和折扣券上不符", "留言", "拨打电话" };
		new AlertDialog.Builder(activity).setAdapter(
				new ArrayAdapter(activity, R.layout.dialog_list_item,
						R.id.tvErrorCategoryStr, activity.keyParts),
						activity.dialogListener).show();
	}
}
