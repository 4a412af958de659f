/*
 * Opens the full-screen gallery at the tapped store picture. The view's tag is its URL, and the
 * first picture with an equal URL stores its index in activity.unused. The big-image dialog is
 * then shown in footerView, and message 4657 makes MerchantPhotoHandler fill the gallery from
 * activity.pictures and select that index.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.garrorix.quanzhou.R;

final class StoreImageClickListener implements View.OnClickListener {
	
	final MerchantDetailPCActivity activity;
	
	StoreImageClickListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
        String curImageUrl = (String) view.getTag();// 图片Url
        
        int length = activity.pictures.size();
        for (int i = 0; i < length; i++) {
        	// With no match, activity.unused keeps its previous value, so the gallery opens at
        	// that earlier position.
        	if (activity.pictures.get(i).url.equals(curImageUrl)) {
        		activity.unused = i;
        		break;
        	}
        }
        
		activity.footerView = LayoutInflater.from(activity).inflate(R.layout.cell_store_big_img, null);
		activity.loadingDialog = new Dialog(activity, R.style.Dialog_Fullscreen);
		activity.loadingDialog.setContentView(activity.footerView);
		activity.loadingDialog.show();
		Message msg2 = new Message();
		msg2.what = 4657;
		activity.handler.sendMessage(msg2);
	}
}
