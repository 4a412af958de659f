/*
 * Serves as the BitmapTarget of a merchant coupon row: it shows the delivered bitmap and resizes
 * the ImageView to a fixed width, keeping the bitmap's aspect ratio.
 */
package com.garrorix.quanzhou.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.BitmapTarget;

// 优惠券条目图片自适应指定宽度
final class CouponImageSizer implements BitmapTarget {

    /**
     * 优惠券条目图片自适应指定宽度
     *
     * @param imageView imageView
     * @param bitmap    bitmap
     */
    @Override
    public final void setBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        float screenWidth = AppManager.widthPixels;
        AppManager INSTANCE = AppManager.INSTANCE;
        int width = (int) (screenWidth - AppManager.dpToPx(82));
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 缩放比例保留两位小数
        float ratio = (float) (width * 100 / bitmapWidth / 100.0);
        int height = (int) (ratio * bitmapHeight);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    final MerchantCouponAdapter adapter;

    /**
     * 优惠券条目图片自适应指定宽度
     */
    CouponImageSizer(MerchantCouponAdapter adapter) {this.adapter = adapter;}
}
