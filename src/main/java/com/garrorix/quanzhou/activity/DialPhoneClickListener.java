/*
 * Opens the phone dialer for the nearby store's number, or shows a toast saying there is no phone.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * 拨打附近门店电话
 */
final class DialPhoneClickListener implements View.OnClickListener {
    final TicketGDetailActivity activity;

    DialPhoneClickListener(TicketGDetailActivity tdActivity) {
        activity = tdActivity;
    }

    @Override
    public final void onClick(View v) {
        final String tel = activity.ticketInfo.nearMerchant.tel;
        // Strings of seven characters or fewer are handled like a missing number, so the dialer
        // opens only for longer values.
        if (tel != null && tel.length() > 7) {
            Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            activity.startActivity(intentDial);
        } else {
            AppManager.showToast("暂无电话");
        }
    }
}
