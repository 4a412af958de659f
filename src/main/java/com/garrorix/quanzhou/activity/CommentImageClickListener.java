/*
 * Opens a full-screen dialog showing the images of one comment. The clicked view's tag holds the
 * comment id. The listener copies that comment's comma-separated image URLs into
 * activity.imageUrls and its text into activity.shareTitle, then shows the big-image layout in
 * activity.footerView. Finally it posts message 4659 so MerchantPhotoHandler fills the gallery
 * from those two fields.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.garrorix.quanzhou.R;

import java.util.ArrayList;

final class CommentImageClickListener implements View.OnClickListener {
	
	final MerchantDetailPCActivity activity;
	
	CommentImageClickListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The tag must be a numeric string, or Integer.valueOf throws NumberFormatException.
		int commentId = Integer.valueOf(view.getTag().toString());
		int size = activity.comments.size();
		// Both fields are reset before the search, so an id with no match gives an empty list, an
		// empty title and a gallery with no items.
		activity.imageUrls = new ArrayList<String>();
		activity.shareTitle = "";
		for (int i = 0; i < size; i++) {
			int cId = activity.comments.get(i).id;
			if (cId == commentId) {
				// For example "a.jpg,b.jpg" yields two URLs, added in that order.
				String[] array = activity.comments.get(i).imgUrls.split(",");
				activity.shareTitle = activity.comments.get(i).content;
				int length = array.length;
				for (int j = 0; j < length; j++) {
					String imageUrl = array[j];
					activity.imageUrls.add(imageUrl);
				}
				break;
			}
		}
		activity.footerView = LayoutInflater.from(activity).inflate(R.layout.cell_store_big_img, null);
		activity.loadingDialog = new Dialog(activity, R.style.Dialog_Fullscreen);
		activity.loadingDialog.setContentView(activity.footerView);
		activity.loadingDialog.show();
		Message msg2 = new Message();
		// Sent after footerView is assigned, because the handler looks up the gallery inside that
		// view.
		msg2.what = 4659;
		activity.handler.sendMessage(msg2);
	}
}
