/*
 * Submits a merchant review from CommentActivity on a background thread and reports the outcome on
 * the UI thread. If image bytes are attached, they are uploaded first, and the review is sent only
 * when the upload returns id 1, with the returned name as the image address. Without bytes, the
 * review is sent with an empty image field. After a response with code 1, still on the background
 * thread, it posts to Sina and Tencent Weibo according to the tags on the activity's share
 * buttons; onPostExecute then dismisses the dialog, shows a toast and finishes the activity on
 * success.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.Category;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

final class CommentSubmitTask extends AsyncTask {
	
final CommentActivity activity;
	
	private CommentSubmitTask(CommentActivity commentActivity) {
		super();
		this.activity = commentActivity;
	}
	
	CommentSubmitTask(CommentActivity commentActivity, byte unused) {
		this(commentActivity);
	}
	
	/**
	 * 提交点评数据到接口上
	 */
	private BaseResponse submitComment(){
		// Stays null if any API call throws or the upload is not accepted, and onPostExecute
		// treats that as failure.
		BaseResponse ret = null;
			
		this.activity.locationHelper = LocationHelper.getInstance();
		
		// The ApiClient is created lazily and cached on the activity, so this task and
		// ShareBindingTask use the same instance.
		if(this.activity.apiClient == null){
			this.activity.apiClient = new ApiClient();
		}
		
		if(this.activity.imageBytes != null && this.activity.imageBytes.length > 0){
			
			Category category = null;
			try {
				// Exceptions are only printed; category then stays null and no review is sent.
				category = this.activity.apiClient.uploadUserFile(AppManager.INSTANCE.getUser().userID, "jpg", 1, this.activity.imageBytes);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ApiException e) {
				e.printStackTrace();
			}
			
			// Only a category id of 1 lets the review go out; any other result leaves ret null.
			if(null != category && 1 == category.id){
				
				//把图片上传成功后，返回的地址（category.name）以及点评信息上报
				
				try {
					// Longitude and latitude each fall back to -1 when no location has been
					// recorded.
					ret = this.activity.apiClient.addMerchantComment(AppManager.INSTANCE.getUser().userID, 
							this.activity.merchantId, 
							this.activity.rating, 
							category.name,
							"",
							this.activity.commentEdit.getText().toString(),
							LocationHelper.lastLocation==null ? -1 : LocationHelper.lastLocation.getLongitude(), 
							LocationHelper.lastLocation==null ? -1 : LocationHelper.lastLocation.getLatitude());
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ApiException e) {
					e.printStackTrace();
				}
			}
			
		}else{
			//不用添加图片直接上报点评信息
			try {
				// Same request as above, but with both media fields empty.
				ret = this.activity.apiClient.addMerchantComment(AppManager.INSTANCE.getUser().userID, 
						this.activity.merchantId, 
						this.activity.rating, 
						"", 
						"", 
						this.activity.commentEdit.getText().toString(), 
						LocationHelper.lastLocation==null ? -1 : LocationHelper.lastLocation.getLongitude(), 
						LocationHelper.lastLocation==null ? -1 : LocationHelper.lastLocation.getLatitude());
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
		
		// Sharing is wrapped so that any failure here, including a Throwable, is only printed and
		// the successful response is still returned.
		try{
			// A button tag of 1, set by ShareBindingTask, selects each service; sharing is
			// attempted only after a response code of 1.
			if(null != ret 
					&& 1 == ret.code){
				
				//提交成功后分享到微博、腾讯微博
				
				if((Integer)this.activity.sinaButton.getTag() == 1){
					//新浪微博分享
					CommentActivity.shareToSinaWeibo(this.activity);
				}
				
				if((Integer)this.activity.qqButton.getTag() == 1){
					//腾讯微博分享
					
					com.tencent.weibo.sdk.android.b.a accessToken = new com.tencent.weibo.sdk.android.b.a(
							com.tencent.weibo.sdk.android.a.b.j.a(this.activity, "ACCESS_TOKEN"));
					
					com.tencent.weibo.sdk.android.a.h share = new com.tencent.weibo.sdk.android.a.h(accessToken);
					
					// With a selected bitmap the post includes the picture; otherwise it is text
					// only. The text is the formatted weibo_tag with the merchant name, followed
					// by the review text.
					if(null != this.activity.selectedBitmap){
						share.a(this.activity, 
								AppManager.INSTANCE.getFormattedString(R.string.weibo_tag, new Object[]{this.activity.merchantName})+
								this.activity.commentEdit.getText().toString(), 
								WeiboShare.format, 
								0D, 0D, 
								this.activity.selectedBitmap, 
								this.activity.tencentListener);
					}else{
						share.a(this.activity, 
								AppManager.INSTANCE.getFormattedString(R.string.weibo_tag, new Object[]{this.activity.merchantName})+
								this.activity.commentEdit.getText().toString(), 
								WeiboShare.format, 
								0D, 0D, 
								this.activity.tencentListener);
					}
					
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}catch(Throwable t){
			t.printStackTrace();
		}
		   
		return ret;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return submitComment();
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is indeterminate and cancelable but has no cancel listener, so dismissing it
		// does not stop the submission.
		this.activity.progressDialog = ProgressDialog.show(
				this.activity, 
				"", 
				"请稍候",
				true, 
				true,
				null);
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseResponse ret = (BaseResponse)result;
		
		if(this.activity.progressDialog.isShowing()){
			this.activity.progressDialog.dismiss();
		}
		
		// On success both detail flags are raised, so MerchantDetailActivity reloads its comments,
		// and its images too when a picture was sent.
		if(null != ret 
				&& 1 == ret.code){
			AppManager.showToast("点评成功！"+ret.msg.toString(), new Object[0]);
			MerchantDetailActivity.needReloadComments = true;
			if(null != this.activity.imageBytes && this.activity.imageBytes.length > 0){
				//如果提交了图片，则触发图片列表的更新
				MerchantDetailActivity.needReloadImages = true;
			}
			
			Bundle b = new Bundle();
			b.putInt("merId", this.activity.merchantId);
			b.putInt("iShowType", 2);
			b.putString("iShowTitle", this.activity.merchantName);
			
			// When startedFromDetail is true, activity index 45 opens with merId, iShowType 2 and
			// iShowTitle; otherwise MerchantDetailPCActivity.isSelected is set instead. In both
			// cases this activity then finishes.
			if(this.activity.startedFromDetail){
				AppManager.INSTANCE.startActivityByIndex(45, b);
			}else{
				MerchantDetailPCActivity.isSelected = true;
				MerchantDetailActivity.needReloadComments = true;
			}
			
			this.activity.finish();
		}else{
			// On failure the activity stays open with its input intact.
			AppManager.showToast("点评失败", new Object[0]);
		}
	}
	
}
