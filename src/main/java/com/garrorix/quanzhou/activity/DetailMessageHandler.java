/*
 * Runs the ticket detail screen's UI updates on the handler's thread, choosing the work by message
 * code: 256 sizes and shows the loaded logo, 257 fills the big-image gallery, 258 opens the
 * confirm dialog, 259 opens the scan screen, and 2048 checks a scanned barcode. Each case reads
 * activity fields that other code must set first, such as logoBitmap, ticketInfo.logo2 or
 * dialogView.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.garrorix.model.Photo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.PhotoAdapter;
import com.garrorix.quanzhou.core.AppManager;

/**
 * MessageHandler: 票券详情处理程序
 */
final class DetailMessageHandler extends Handler {
    final TicketGDetailActivity activity;

    DetailMessageHandler(TicketGDetailActivity tdActivity) {
        activity = tdActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int i = 0;

        switch (msg.what) {
            case 256:
                // logo 已加载：按屏宽缩放显示
                activity.picImage.setImageBitmap(activity.logoBitmap);
                activity.picImage.setVisibility(View.VISIBLE);

                // Target width is the screen width minus 82dp converted to pixels.
                int w = (int) (AppManager.widthPixels - AppManager.dpToPx(82));
                int bh = activity.logoBitmap.getWidth();
                int bw = activity.logoBitmap.getHeight();
                // Height keeps the bitmap's aspect ratio, with the scale cut to hundredths by the
                // integer division: for w 1000, bitmap width 500 and height 300, 1000*100/500 =
                // 200, /100.0 = 2.0, times 300 gives 600.
                int h = (int) ((float) (w * 100 / bh / 100.0) * bw);
                ((LinearLayout.LayoutParams) activity.picImage.getLayoutParams()).height = h;
                break;

            case 257:
                // 在大图对话框中显示全部图片
                String[] logo2 = activity.ticketInfo.logo2.split(",");

                int l = logo2.length;
                Photo[] photos = new Photo[l];
                while (i < l) {
                    Photo photo = new Photo();
                    photo.id = i;
                    photo.url = logo2[i].toString();
                    photos[i] = photo;
                    i++;
                }

                // dialogView must already hold the inflated big-image layout, as set by the click
                // that posts code 257.
                Gallery gallery = (Gallery) activity.dialogView.findViewById(R.id.gallery);
                PhotoAdapter pAdapter = new PhotoAdapter(activity);
                pAdapter.setItemsArray(photos);
                gallery.setAdapter(pAdapter);
                break;

            case 258:
                activity.showSureDialog();
                break;

            case 259:
                // 打开扫描页面
                Bundle bundle = new Bundle();
                bundle.putBoolean("isOffline", false);
                AppManager.INSTANCE.startActivityByIndex(32, bundle);
                activity.loadingDialog.dismiss();

                break;

            case 2048:
                // 扫描结果
                String code = msg.getData().getString("barcode");
                try {
                    // A code that fails verifyCode, or makes it throw, gets the same mismatch
                    // message; only a verified code reaches the server through ScanConfirmTask.
                    if (AppManager.verifyCode(code)) {
                        new ScanConfirmTask(activity, (byte) 0).execute(code);
                    } else {
                        AppManager.INSTANCE.showMessage(activity, "条码不匹配");
                    }
                } catch (Exception e) {
                    AppManager.INSTANCE.showMessage(activity, "条码不匹配");
                }
                break;
            default:
                break;
        }
    }
}
