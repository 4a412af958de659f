/*
 * Opens a full-screen dialog for the store's big images, then asks the activity's handler, with
 * code 257, to fill its gallery.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.garrorix.quanzhou.R;

/**
 * Logo部分点击事件响应
 */
final class OpenImageGalleryClickListener implements View.OnClickListener {
    final TicketGDetailActivity activity;

    OpenImageGalleryClickListener(TicketGDetailActivity tdActivity) {
        activity = tdActivity;
    }

    @Override
    public final void onClick(View v) {
        // 全屏显示门店大图
        activity.dialogView = LayoutInflater.from(activity).inflate(R.layout.cell_store_big_img, null);
        Dialog d = new Dialog(activity, R.style.Dialog_Fullscreen);
        d.setContentView(activity.dialogView);
        d.show();

        // 加载大图
        Message msg = new Message();
        msg.what = 257;
        activity.handler.sendMessage(msg);
    }
}
