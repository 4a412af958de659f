/*
 * Acts on the option chosen in the group ticket's list by its position. Positions 0 to 2 copy the
 * matching extraStrings entry into pendingText and start SubmitOrderTask. Position 3 opens the
 * related page for the group id with objType 23. Position 4 opens the dialer with the ticket's
 * phone number. Other positions do nothing.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class TicketGOptionsListener implements DialogInterface.OnClickListener {
    final TicketGDetailActivity activity;

    TicketGOptionsListener(TicketGDetailActivity ticketGDetailActivity) {
        this.activity = ticketGDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (i) {
            // Each of the first three cases needs extraStrings to hold an entry at that index.
            case 0:
                activity.pendingText = activity.extraStrings[0];
                new SubmitOrderTask(activity, (byte) 0).execute(new Void[0]);
                return;
            case 1:
                activity.pendingText = activity.extraStrings[1];
                new SubmitOrderTask(activity, (byte) 0).execute(new Void[0]);
                return;
            case 2:
                activity.pendingText = activity.extraStrings[2];
                new SubmitOrderTask(activity, (byte) 0).execute(new Void[0]);
                return;
            case 3:
                Bundle params = new Bundle();
                params.putInt("merID", activity.ticketInfo.groupID);
                params.putInt("objType", 23);
                params.putString("objName", activity.ticketInfo.mer);
                AppManager.INSTANCE.startActivityByIndex(34, params);
                return;
            case 4:
                // ACTION_DIAL only fills in the number, and the user still has to place the call.
                activity.startActivity(new Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:" + activity.ticketInfo.ctel)
                ));
                return;
            default:
        }
    }
}
