/*
 * A click shows a non-cancelable loading dialog and hands it to a ProgressDismissThread, which
 * after a short delay opens another screen and closes the dialog.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.view.View;

final class OpenProgressClickListener
	implements android.view.View.OnClickListener
{
	final TicketDetailActivity_bak activity;

	OpenProgressClickListener(TicketDetailActivity_bak ticketdetailactivity_bak)
	{
		super();
		activity = ticketdetailactivity_bak;
	}

	public final void onClick(View view)
	{
		ProgressDialog progressdialog = ProgressDialog.show(activity, "", "正在加载中...");
		(new ProgressDismissThread(this, progressdialog)).start();
	}
}
