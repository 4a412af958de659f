/*
 * Receives the outcome of a Sina Weibo share request and dismisses CommentActivity's progress
 * dialog if it is showing. It then reports the result to the activity's handler as a message with
 * what 4949 and a status text in obj.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

final class WeiboShareListener implements RequestListener {
	
	final CommentActivity activity;
	
	private WeiboShareListener(CommentActivity commentActivity) {
		this.activity = commentActivity;
	}
	
	WeiboShareListener(CommentActivity commentActivity, byte unused) {
		this(commentActivity);
	}
	
	@Override
	public final void onComplete(String result) {
		if(null != this.activity.progressDialog 
				&& this.activity.progressDialog.isShowing()){
			this.activity.progressDialog.dismiss();
		}
		
		// Only the success path sets arg1 to 99; both failure paths leave it at 0, which lets the
		// handler tell them apart.
		Message msg = new Message();
		msg.what = 4949;
		msg.arg1 = 99;
		msg.obj = "新浪微博分享成功";
		this.activity.handler.sendMessage(msg);
	}

	@Override
	public final void onError(WeiboException e) {
		if(null != this.activity.progressDialog 
				&& this.activity.progressDialog.isShowing()){
			this.activity.progressDialog.dismiss();
		}
		
		Message msg = new Message();
		msg.what = 4949;
		msg.obj = "新浪微博分享失败";
		this.activity.handler.sendMessage(msg);
	}

	@Override
	public final void onIOException(IOException e) {
		if(null != this.activity.progressDialog 
				&& this.activity.progressDialog.isShowing()){
			this.activity.progressDialog.dismiss();
		}
		
		Message msg = new Message();
		msg.what = 4949;
		msg.obj = "新浪微博分享失败";
		this.activity.handler.sendMessage(msg);
	}
}
