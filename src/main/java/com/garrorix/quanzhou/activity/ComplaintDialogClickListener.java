/*
 * Shows the complaint menu on the ticket detail screen: a user with a non-zero ID gets a list
 * dialog of complaint categories, while ID 0 sends the app to screen index 22 instead. The chosen
 * label array is stored on the activity in extraStrings before the dialog is built, and clicks on
 * the list go to the activity's shared dialogClickListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

/**
 * Click Listener: OnClickListener of 投诉 dialog
 */
final class ComplaintDialogClickListener implements View.OnClickListener {
    final TicketGDetailActivity activity;

    ComplaintDialogClickListener(TicketGDetailActivity tdActivity) {
        activity = tdActivity;
    }

    /**
     * 投诉
     */
    @Override
    public final void onClick(View v) {
        if (AppManager.INSTANCE.getUser().userID != 0) {
            // A fifth entry for calling is offered only when the ticket has a non-empty ctel;
            // otherwise the list stops at four entries, so the same position means the same label
            // in both lists.
            if (activity.ticketInfo.ctel != null && !"".equals(activity.ticketInfo.ctel)) {
                activity.extraStrings = new String[]{"使用时商家不承认折扣券", "消费时二维码扫描失败", "商家的优惠和折扣券上不符", "留言", "拨打电话"};

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                        R.layout.dialog_list_item, R.id.tvErrorCategoryStr, activity.extraStrings);
                DialogInterface.OnClickListener dialogClickListener = activity.dialogClickListener;
                new AlertDialog.Builder(activity).setAdapter(adapter, dialogClickListener).show();
            } else {
                activity.extraStrings = new String[]{"使用时商家不承认折扣券", "消费时二维码扫描失败", "商家的优惠和折扣券上不符", "留言"};

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                        R.layout.dialog_list_item, R.id.tvErrorCategoryStr, activity.extraStrings);
                DialogInterface.OnClickListener dialogClickListener = activity.dialogClickListener;
                new AlertDialog.Builder(activity).setAdapter(adapter, dialogClickListener).show();
            }
        } else {
            // 未登录
            AppManager.INSTANCE.startActivityByIndex(22, null);
        }
    }
}
