/*
 * Runs ticket-detail UI work on the main thread, keyed by message what. 256 follows
 * TicketDetailLoadThread and shows the loaded logo bitmap; 257 follows BigImageClickListener and
 * fills the dialog gallery from the ticket's logo URLs; 258 shows the confirm dialog; 259 opens
 * screen 32; 2048 carries a scanned barcode to check before using the ticket.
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

final class TicketDetailHandler extends Handler {

	final TicketDetailActivity activity;
	
	TicketDetailHandler(TicketDetailActivity paramTicketDetailActivity) {

		activity = paramTicketDetailActivity;
		
	}

	public final void handleMessage(Message paramMessage) {
		int i = 0;
		
		switch (paramMessage.what) {
		
		case 256:
			
			activity.picView.setImageBitmap(activity.logoBitmap);
			
			activity.picView.setVisibility(View.VISIBLE);
			
			// 按屏幕宽度等比缩放图片高度
	        float screenWidth = AppManager.widthPixels;
	        
	        // The target width is the screen width minus 82dp; the scale is that width over the
	        // bitmap width, cut to hundredths by integer division. Example: a 1080px target and a
	        // 500px bitmap give 108000/500 = 216, so 2.16, and a 300px-tall bitmap gets height
	        // 648.
	        screenWidth -= AppManager.dpToPx(82);
	        
	        int imageWith = (int)screenWidth;
	        
	        int imageHeight = activity.logoBitmap.getHeight();
	        
			int bitWith = activity.logoBitmap.getWidth();
			
			float newWidth = (float)(imageWith*100/bitWith/100.0);
			
			imageHeight = (int)(newWidth * imageHeight);
			
	        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.picView.getLayoutParams();

	        params.height = imageHeight;
	        
		    break;
		    
		case 257:
			// logo is a comma-separated URL list. Each URL becomes a Photo whose id is its
			// position.
			String[] logoUrls = activity.ticket.logo.split(",");
			int length = logoUrls.length;
			Photo[] images = new Photo[length];
			for (; i < length; i++) {
				Photo image = new Photo();
				image.id = i;
				image.url = logoUrls[i].toString();
				images[i] = image;
			}
			Gallery gallery = (Gallery) activity.dialogView.findViewById(R.id.gallery);
			PhotoAdapter adapter = new PhotoAdapter(activity);
			adapter.setItemsArray(images);
			gallery.setAdapter(adapter);
			break;

		case 258:
			activity.showSureDialog();
			break;

		// Opens screen 32 in online mode, then closes loadingDialog.
		case 259:
			Bundle bundle = new Bundle();
			bundle.putBoolean("isOffline", false);
			AppManager.INSTANCE.startActivityByIndex(32, bundle);
			activity.loadingDialog.dismiss();
			break;

		case 2048:
			Bundle barCodeBundle = paramMessage.getData();
			String barCodeString = barCodeBundle.getString("barcode");

			try {
				int brandID = activity.ticket.brandID;
				int merID = activity.ticket.merID;
				// Only a barcode accepted by AppManager.verifyCode starts UseTicketTask; a
				// rejection or any exception shows the same error message.
				if (AppManager.verifyCode(barCodeString)) {
					new UseTicketTask(activity, (byte) 0).execute(new String[] {barCodeString});
				} else {
					AppManager.INSTANCE.showMessage(activity, "条码不匹配");
				}
			} catch (Exception e) {
				AppManager.INSTANCE.showMessage(activity, "条码不匹配");
			}
			break;
		}
	}
}
