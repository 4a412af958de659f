/*
 * Loads the user's session token list in the background behind a cancelable progress dialog, then
 * refreshes CommentActivity's Sina and Tencent share buttons after success, failure or
 * cancellation. refreshBindingState tags a button 1 with the active icon when its stored token is
 * nonempty and not expired, and -1 with the inactive icon otherwise. CommentSubmitTask later reads
 * these tags to decide where to share. The Sina token is also copied into WeiboLoginHelper's
 * static fields.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.model.LoginTokenList;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.WeiboTokenReader;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.weibo.sdk.android.Oauth2AccessToken;

import org.json.JSONException;

final class ShareBindingTask extends AsyncTask {
	
	final CommentActivity activity;
	
	private ShareBindingTask(CommentActivity commentActivity) {
		super();
		this.activity = commentActivity;
	}
	
	ShareBindingTask(CommentActivity commentActivity, byte unused) {
		this(commentActivity);
	}
	
	/**
	 * 获取用户绑定的微博账号信息
	 */
	private LoginTokenList loadUserInfo(){
		// Stays null if the request throws, in which case onPostExecute shows load_fail.
		LoginTokenList ret = null;
		
		// The lazily created ApiClient is cached on the activity and shared with
		// CommentSubmitTask.
		if(this.activity.apiClient == null){
			this.activity.apiClient = new ApiClient();
		}
		
		try {
			int uid = AppManager.INSTANCE.getUser().userID;
			ret = this.activity.apiClient.getUserSession(uid);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 根据用户绑定的微博帐号更新是否显示需不需要绑定的标志
	 */
	private void refreshBindingState(){
		// One try covers both services, so an exception during the Sina check skips the Tencent
		// check and leaves its tag unchanged.
		try{
			// 新浪
			Oauth2AccessToken accessToken = WeiboTokenReader.loadToken(this.activity);
			if(accessToken.getToken().length() != 0 && 
					!AppManager.INSTANCE.isExpired(accessToken.getRefreshToken(), accessToken.getExpiresTime())){
				// 微博可用并且没过期
				this.activity.sinaButton.setTag(1);
				this.activity.sinaIcon.setImageResource(R.drawable.xinlang);
				
				// Publishes the valid Sina token in static fields, rebuilding an Oauth2AccessToken
				// from the token and its expiry time as a string.
				WeiboLoginHelper.accessTokenValue = accessToken.getToken();
				WeiboLoginHelper.expiresInValue = accessToken.getExpiresTime()+"";
				WeiboLoginHelper.accessToken = new Oauth2AccessToken(WeiboLoginHelper.accessTokenValue, WeiboLoginHelper.expiresInValue);
			} else{
				// 微博不可用或者已过期
				this.activity.sinaButton.setTag(-1);
				this.activity.sinaIcon.setImageResource(R.drawable.xinlangwei);
			}
			
			// 腾讯
			com.tencent.weibo.sdk.android.a.b.i.a();
			com.tencent.weibo.sdk.android.b.a tencentAccessToken = com.tencent.weibo.sdk.android.a.b.i.a(this.activity);
			if(tencentAccessToken.a().length() != 0 && 
					!AppManager.INSTANCE.isExpired(tencentAccessToken.f(), tencentAccessToken.b())){
				// 微博可用并且没过期
				this.activity.qqButton.setTag(1);
				this.activity.qqIcon.setImageResource(R.drawable.qq);
			} else{
				// 微博不可用或者已过期
				this.activity.qqButton.setTag(-1);
				this.activity.qqIcon.setImageResource(R.drawable.qqwei);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadUserInfo();
	}

	@Override
	protected final void onPreExecute() {
		// Cancelling the dialog cancels this task through CancelTaskListener, so onCancelled runs
		// instead of onPostExecute.
		this.activity.progressDialog = ProgressDialog.show(
				this.activity, 
				"", 
				this.activity.getString(R.string.loading),
				true, 
				true,
				new CancelTaskListener(this));
	}

	@Override
	protected final void onPostExecute(Object result) {
		LoginTokenList ret = (LoginTokenList)result;
		if(this.activity.progressDialog != null)
			this.activity.progressDialog.dismiss();
		
		// The response only decides whether load_fail is shown; both branches refresh the buttons
		// from locally stored tokens.
		if(null != ret
				&& 1 == ret.code){
			ret.getList();
			
			refreshBindingState();
		}else{
			AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
			refreshBindingState();
		}
		
	}
	
	@Override
	protected final void onCancelled() {
		// Even after cancellation, the buttons are refreshed from the stored tokens.
		AppManager.showToast(this.activity.getString(R.string.load_fail), new Object[0]);
		refreshBindingState();
	}

}
