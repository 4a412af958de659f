/*
 * Applies results to the merchant detail screen on the thread that created this handler,
 * dispatching on msg.what. Image-loaded messages carry a URL in msg.obj and put the cached bitmap
 * from activity.imageMap into the view tagged with that URL inside contentLayout3. List-loaded
 * messages append comments or photos to the activity's lists and redraw the current tab. Other
 * codes set the favorite flag, scroll, add bottom spacers, or fill the full-screen gallery in
 * activity.footerView. Exceptions are logged and swallowed.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.garrorix.model.Comment;
import com.garrorix.model.CommentList;
import com.garrorix.model.Photo;
import com.garrorix.model.PhotoList;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.PhotoAdapter;

final class MerchantPhotoHandler extends Handler {

	final MerchantDetailPCActivity activity;
	
	MerchantPhotoHandler(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 4656:/*STORE_SMALL_IMG_FINISH*/
				try {
					if (msg.obj != null) {
						String imageUrl = (String) msg.obj;
						// Rows are found by a tag equal to the image URL, so a URL whose row is
						// not in the layout is skipped.
						LinearLayout linearLayout = (LinearLayout) activity.contentLayout3.findViewWithTag(imageUrl);
						if (linearLayout == null) return;
						ImageView imageView = (ImageView) linearLayout.findViewById(R.id.storeImg);
						// Returns without touching the view while the bitmap is missing from
						// imageMap; like the other returns here, this also skips
						// super.handleMessage.
						if (imageView == null || activity.imageMap.get(imageUrl) == null) return;
						imageView.setImageBitmap(activity.imageMap.get(imageUrl));
						imageView.setTag(imageUrl);
						// The URL is kept as the view's tag so a click handler can read it back
						// from the clicked view.
						imageView.setOnClickListener(activity.favoriteClickListener);
						
						View loadingBar = linearLayout.findViewById(R.id.loadingBar);
						loadingBar.setVisibility(View.GONE);/*loading图消失*/
					} else {
						return;
					}
				} catch (Exception e) {
					Log.e("MerchantPhotoActivity","STORE_SMALL_IMG_FINISH："+e.toString());
					e.printStackTrace();
				}
				break;
				
			case 4658:/*STORE_COMMENT_IMG_FINISH*/
				try {
					// Comment images are only applied while tab 2 is shown; a missing row throws
					// here, and the exception is logged below.
					if(activity.currentTab == 2){
						String imageUrl = (String) msg.obj;
						LinearLayout linearLayout = (LinearLayout) activity.contentLayout3.findViewWithTag(imageUrl);
						
						ImageView imageView = (ImageView) linearLayout.findViewById(R.id.ivComment);
						imageView.setImageBitmap(activity.imageMap.get(imageUrl));
						imageView.setTag(imageUrl);
						imageView.setOnClickListener(activity.shareClickListener);
					}
				} catch (Exception e) {
					Log.e("MerchantPhotoActivity","STORE_COMMENT_IMG_FINISH："+e.toString());
				}
				break;
				
			case 4660:	
				try {
					String imageUrl = (String) msg.obj;
					// Logo rows are tagged with the prefix "rl_ico" followed by the image URL.
					RelativeLayout rl = (RelativeLayout) activity.contentLayout3.findViewWithTag("rl_ico"+imageUrl); 
					ImageView imageView = (ImageView) rl.findViewById(R.id.ivLogo); 
					
					imageView.setImageBitmap(activity.imageMap.get(imageUrl));/*加载图片*/
					imageView.setTag(imageUrl);
					
					ProgressBar loadingBar = (ProgressBar)rl.findViewById(R.id.loadingBar);
					loadingBar.setVisibility(View.GONE);/*loading图消失*/
				} catch (Exception e) {
					Log.e("MerchantPhotoActivity","STORE_Discount_IMG_FINISH："+e.toString());
				}
				break;

			case 4662:/*收藏状态*/
				// msg.obj must be a Boolean; a null would throw on unboxing and be logged by the
				// outer catch.
				activity.favorited = (Boolean) msg.obj;
				break;
 
			case 4663:
				// arg2 equal to 1 jumps to the top; any other value smooth-scrolls to the vertical
				// offset in arg1.
				if (msg.arg2 == 1) {
					activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
				} else {
					activity.scrollView.smoothScrollTo(0,msg.arg1);
				}
				break;

			case 4672:
				View footerView = LayoutInflater.from(activity).inflate(R.layout.cell_list_bottom, null);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				// arg1 becomes the footer's top margin, pushing it down by that many pixels.
				lp.setMargins(0, msg.arg1, 0, 0);
				footerView.setLayoutParams(lp);
				activity.contentLayout3.addView(footerView);
				break;
				
			case 1118485://评论列表加载完成
				// The footer row tagged "foot" is removed before the new page is appended.
				LinearLayout footView2 = (LinearLayout) activity.contentLayout3.findViewWithTag("foot");
				activity.contentLayout3.removeView(footView2);
				CommentList cObj = (CommentList)msg.obj;
				Comment[] cJson = cObj.getList();
				for(int i=0, length=cJson.length; i<length; i++){
					// Comments are appended rather than replaced, so successive pages accumulate;
					// the tab is redrawn and images requested only when tab 2 is current.
					activity.comments.add(cJson[i]);
				}
				if(activity.currentTab == 2){
					activity.showTab(activity.currentTab);
					activity.loadImagesFromUrl();//异步加载图片
				}
				break;
				
			case 1118486://图片列表加载完成
				LinearLayout footView3 = (LinearLayout) activity.contentLayout3.findViewWithTag("foot");
				activity.contentLayout3.removeView(footView3);
				PhotoList pObj = (PhotoList)msg.obj;
				Photo[] pictureArray = pObj.getList();
				// Ids continue from the list size; for example, with 10 photos already held, a
				// page of 3 gets ids 10, 11 and 12.
				for(int i=0, length=pictureArray.length; i<length; i++){
					// id is the position in the whole picture list, which the gallery redraws by.
					pictureArray[i].id = activity.pictures.size();
					activity.pictures.add(pictureArray[i]);
				}
				if(activity.currentTab == 3){
					activity.showTab(activity.currentTab);
					activity.loadImagesFromUrl();
				}
				break;

			case 4691:/*内容不足一屏时添加底部视图*/
				try {
					// Blocks this thread for 200 ms before measuring; the finally block measures
					// even if the sleep throws.
					Thread.sleep(200);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// hiddenHeight is the bottom edge of the visible area in content coordinates;
					// when it exceeds the content height, the content is shorter than the view.
					int hiddenHeight = activity.scrollView.getScrollY() + activity.scrollView.getHeight();
					int scrollHeight = activity.scrollView.getContentHeight();
					if (hiddenHeight  > scrollHeight ) {
						// Example: a view height of 800 and a content height of 600 give a
						// 195-pixel top margin for the footer; a result of 0 or less adds nothing.
						int padding = activity.scrollView.getHeight() - activity.scrollView.getContentHeight() - 5;
						if (padding > 0) {
							View footerView1 = LayoutInflater.from(activity).inflate(R.layout.cell_list_bottom, null);
							LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
							lp1.setMargins(0, padding, 0, 0);
							footerView1.setLayoutParams(lp1);
							activity.contentLayout3.addView(footerView1);
						}
					}
				}
				break;
				
			case 4674:
				// Shows the full-screen dialog first, then reposts the same comma-separated URL
				// string as 4675, so the gallery is filled in a later pass once footerView is set.
				activity.footerView = LayoutInflater.from(activity).inflate(R.layout.cell_store_big_img, null);
				Dialog dialog = new Dialog(activity, R.style.Dialog_Fullscreen);
				dialog.setContentView(activity.footerView);
				dialog.show();
				
				Message msg2 = new Message();
		        msg2.what = 4675;
		        msg2.obj = msg.obj;/*图片url*/
		        activity.handler.sendMessage(msg2);
				break;
				
			case 4675:
				String imageUrlList = (String) msg.obj;
				// Each URL becomes a Photo whose id is its index, so "a,b" gives ids 0 and 1.
				final String[] array = imageUrlList.split(",");
				int lengthS = array.length;
				Photo[] pictureArrayS = new Photo[lengthS];
				for (int i = 0; i < lengthS; i++) {
					Photo photo = new Photo();
					photo.id = i;
					photo.url = array[i].toString();
					pictureArrayS[i] = photo;
				}
				final Gallery gallery = (Gallery)activity.footerView.findViewById(R.id.gallery);
				PhotoAdapter photoAdapter = new PhotoAdapter(activity);
	       		photoAdapter.setItemsArray(pictureArrayS);
	       		gallery.setAdapter(photoAdapter);
				break;
				
			case 4659:
				final Gallery gallery2 = (Gallery)activity.footerView.findViewById(R.id.gallery);
				PhotoAdapter photoAdapter2 = new PhotoAdapter(activity);
				
				// Builds the gallery from the imageUrls and shareTitle prepared by
				// CommentImageClickListener; every photo gets the same intro text.
				int lengthS2 = activity.imageUrls.size();
				Photo[] pictureArrayS2 = new Photo[lengthS2];
				for (int i = 0; i < lengthS2; i++) {
					Photo photo = new Photo();
					photo.id = i;
					photo.url = activity.imageUrls.get(i).toString();
					photo.intro = activity.shareTitle;
					pictureArrayS2[i] = photo;
				}
	       		photoAdapter2.setItemsArray(pictureArrayS2);
	       		gallery2.setAdapter(photoAdapter2);
				break;
				
			case 4657:
				final Gallery gallery3 = (Gallery)activity.footerView.findViewById(R.id.gallery);
				PhotoAdapter photoAdapter3 = new PhotoAdapter(activity);
				
	       		// Shows the whole picture list and selects the index that StoreImageClickListener
	       		// stored in activity.unused.
	       		photoAdapter3.setItems(activity.pictures);
	       		gallery3.setAdapter(photoAdapter3);
	       		gallery3.setSelection(activity.unused);
	       		
				break;
			}
		} catch (Exception e) {
			Log.e("MerchantPhotoActivity","handleMessage.error："+e.toString());
		}
		super.handleMessage(msg);
	}
	
}
