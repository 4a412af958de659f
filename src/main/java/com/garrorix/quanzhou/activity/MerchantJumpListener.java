/*
 * Opens the merchant page for the ticket, or the brand page when the ticket has no merchant id.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantJumpListener implements View.OnClickListener {
    final TicketDetailActivity_bak outerActivity;

    MerchantJumpListener(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // A merchant id takes precedence over a brand id; when both merID and brandID are 0, the
        // click does nothing.
        if (outerActivity.ticket.merID != 0) {
            bundle.putInt("merId", outerActivity.ticket.merID);
            bundle.putInt("pos", 3);
            AppManager.INSTANCE.startActivityByIndex(11, bundle);
        } else if (outerActivity.ticket.brandID != 0) {
            bundle.putInt("brandID", outerActivity.ticket.brandID);
            // The ticket's merName is passed as the brand name.
            bundle.putString("brandName", outerActivity.ticket.merName);
            bundle.putInt("pos", 3);
            AppManager.INSTANCE.startActivityByIndex(24, bundle);
        }
    }
}
