/*
 * Handles a tap on one site row: it records the row's position in the adapter's selectedPosition
 * and sends the tapped Site to the adapter's handler as the message object.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;

import com.garrorix.model.Site;

final class SiteClickListener implements View.OnClickListener {
	final SiteSelectAdapter adapter;
	private final int position;
	private final Site site;
	
	SiteClickListener(SiteSelectAdapter adapter, int position, Site site) {
		this.adapter  = adapter;
		this.position = position;
		this.site     = site;
	}
	
	public final void onClick(View v) {
		// Only stores the position; nothing here redraws the list.
		adapter.selectedPosition = position;

		Message msg = adapter.handler.obtainMessage();
		msg.what = 4097;
		msg.obj = site;
		adapter.handler.sendMessage(msg);
	}
}
