/*
 * Opens a full-screen dialog for the ticket's large images, then asks the activity's handler to
 * fill it.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.garrorix.quanzhou.R;

final class BigImageOpenListener implements View.OnClickListener {
    final TicketDetailActivity_bak outerActivity;

    BigImageOpenListener(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The inflated view is kept on the activity because the handler's message 257 looks up the
        // gallery inside this view.
        outerActivity.dialogView = LayoutInflater.from(this.outerActivity).inflate(R.layout.cell_store_big_img, null);
        Dialog dialog = new Dialog(this.outerActivity, R.style.Dialog_Fullscreen);
        dialog.setContentView(this.outerActivity.dialogView);
        dialog.show();
        Message msg = new Message();
        msg.what = 257;
        this.outerActivity.handler.sendMessage(msg);
    }
}
