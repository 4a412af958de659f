/*
 * Shows a loaded dish bitmap and resizes DishInfoActivity's dishImage. The image height keeps the
 * bitmap's aspect ratio at a width equal to the screen width minus 44dp.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.BitmapTarget;

final class DishImageLoadListener implements BitmapTarget {
	
	final DishInfoActivity activity;
	
	DishImageLoadListener(DishInfoActivity dishInfoActivity) {
		this.activity = dishInfoActivity;
	}
	
	@Override
	public final void setBitmap(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		
		float screenWidth = AppManager.widthPixels-AppManager.INSTANCE.dpToPx(44);
		
		int realWidth = bitmap.getWidth();
		int realHeight = bitmap.getHeight();
		//按照比例缩放图片为屏幕宽度（屏幕宽度减去两边边距）
		
		int imgWidth = (int)screenWidth;
		
		// Example: width 640 and bitmap 320x200 give 64000/320 = 200, then /100.0 = 2.0, so the
		// height is 400. The integer division drops scale fractions below 0.01.
		int imgHeight = (int)((float)(imgWidth*100/realWidth/100.0)*realHeight);
		
		activity.dishImage.getLayoutParams().height = imgHeight;
		
	}
}
