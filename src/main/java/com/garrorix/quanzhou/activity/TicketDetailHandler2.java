/*
 * Message handler for the ticket detail screen, dispatching on message.what. Code 256 shows the
 * downloaded logo scaled to the screen width. Code 257 fills the large-image dialog's gallery from
 * the ticket's comma-separated logo list. Code 2048 checks a scanned barcode and starts
 * BarcodeConsumeTask. Other codes are ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.garrorix.model.Photo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.PhotoAdapter;
import com.garrorix.quanzhou.core.AppManager;

final class TicketDetailHandler2 extends Handler {
    final TicketDetailActivity_bak outerActivity;

    TicketDetailHandler2(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 256: {
                outerActivity.logoImage.setImageBitmap(outerActivity.logoBitmap);
                outerActivity.logoImage.setVisibility(View.VISIBLE);
                // Fit the logo to the screen width minus the margins, keeping its aspect ratio
                int i = (int) (AppManager.widthPixels - AppManager.INSTANCE.dpToPx(58));
                // The scale is a whole percentage with the fraction dropped. If the available
                // width is 906 and the bitmap is 300 wide, j = 302, and a bitmap 200 pixels high
                // gives k = (int)(3.02 * 200) = 604.
                int j = i * 100 / outerActivity.logoBitmap.getWidth();
                int k = (int) ((float) (j / 100.0D) * outerActivity.logoBitmap.getHeight());
                ((LinearLayout.LayoutParams) outerActivity.logoImage.getLayoutParams()).height = k;
                break;
            }
            case 257: {
                // "a.png,b.png" gives two photos with ids 0 and 1, and an empty logo string still
                // gives one photo with an empty url.
                String[] logoUrls = outerActivity.ticket.logo.split(",");
                int count = logoUrls.length;
                Photo[] photos = new Photo[count];
                for (int index = 0; index < count; index++) {
                    Photo photo = new Photo();
                    photo.id = index;
                    photo.url = logoUrls[index].toString();
                    photos[index] = photo;
                }
                // dialogView must already be set; BigImageOpenListener sets it before it sends
                // 257.
                Gallery gallery = (Gallery) outerActivity.dialogView.findViewById(R.id.gallery);
                PhotoAdapter adapter = new PhotoAdapter(outerActivity);
                adapter.setItemsArray(photos);
                gallery.setAdapter(adapter);
                break;
            }
            case 2048: {
                String barcode = message.getData().getString("barcode");
                try {
                    int brandID = outerActivity.ticket.brandID;
                    int merID = outerActivity.ticket.merID;
                    // The task starts only when showLoading(true) returns true, and either way a
                    // valid code skips the mismatch message. Any exception during the check is
                    // reported with the same mismatch message.
                    if (AppManager.verifyCode(barcode)) {
                        if (AppManager.INSTANCE.showLoading(true))
                            new BarcodeConsumeTask(this.outerActivity, (byte) 0).execute(new String[]{barcode});
                        break;
                    }
                    AppManager.INSTANCE.showMessage(this.outerActivity, "条码不匹配");
                } catch (Exception e) {
                    AppManager.INSTANCE.showMessage(this.outerActivity, "条码不匹配");
                }
                break;
            }
            default:
                break;
        }
    }
}
