/*
 * Lets the user edit a share message, either about a merchant or a general app invite, and send it
 * to the social site picked by the shareType extra. onCreate builds the text from the intent
 * extras and wires the send button to the Renren, QQ or Sina Weibo flow. For a logged-in user it
 * also tags the button 1 when a stored, unexpired token exists, and -1 otherwise. shareToSinaWeibo
 * posts the text with the last known location, and onActivityResult hands login results back to
 * the Weibo helpers.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.RenrenShare;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.auth.WeiboTokenReader;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

public class MerchantShareActivity extends ExActivity
{	
	ProgressDialog progressDialog;
	RequestFactory shareHelper;
	String merchantName;
	int merchantId = -1;
	private int shareType =1;
	private TextView nameText;
	private String title = "";
	EditText commentText;
	LinearLayout commentButton;
	/**
	 * Static, so every instance shares it. shareToSinaWeibo compares it with the current text plus
	 * the Weibo user id and skips a repeat post.
	 */
	public static String shareContent = "";

	/**
	 * Does nothing at all when the Weibo session is not valid.
	 */
	void shareToSinaWeibo()
	{
		if(WeiboLoginHelper.accessToken.isSessionValid())
		{
			// the same text was already shared, so it is not sent again
			if(shareContent.equalsIgnoreCase(commentText.getText().toString().trim() + WeiboLoginHelper.userId))
			{
				// The match ignores case and includes the user id, so the same text under another
				// account is still posted.
				AppManager.INSTANCE.showToast("分享成功", new Object[0]);
			}
			else
			{
				if(progressDialog == null || !progressDialog.isShowing())
					progressDialog = ProgressDialog.show(this, "", "请稍候...", true, true, null);
				// The coordinates come from whatever fix LocationHelper already holds; with none,
				// both are sent as empty strings.
				LocationHelper.getInstance().startLocationUpdates();
				String longitude = LocationHelper.lastLocation == null ? "" : String.valueOf(LocationHelper.lastLocation.getLongitude());
				String latitude = LocationHelper.lastLocation == null ? "" : String.valueOf(LocationHelper.lastLocation.getLatitude());
				new StatusesAPI(WeiboLoginHelper.accessToken).update(commentText.getText().toString().trim(), latitude, longitude, new WeiboRequestListener(this, (byte) 0));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 goes to WeiboShare.syncAccount. Any other code goes to the SSO handler, or is
		// dropped if none has been created.
		if(requestCode == 1)
		{
			WeiboShare.syncAccount();
		}
		else
		{
			if(WeiboLoginHelper.ssoHandler!=null){
				WeiboLoginHelper.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_share);

        // getInt yields 0 for a missing key, so merchantId stays -1 only when no extras arrive.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
        	merchantId = bundle.getInt("merID");
            title =  bundle.getString("iTitle");
            merchantName = bundle.getString("merName");
            shareType = bundle.getInt("shareType");
        }
		nameText = (TextView)findViewById(R.id.tvName);
		nameText.setText(title);
		commentText = (EditText)findViewById(R.id.etComment);
		// Example: with handNo "A12" the send_msg template is formatted with it; with a null or
		// empty handNo, send_msg2 is used as is.
		if(merchantId == -1)
		{
	        String share_msg2 = getString(R.string.send_msg2);
	        String share_msg = share_msg2;
	        if(AppManager.INSTANCE.getUser().handNo!=null&&AppManager.INSTANCE.getUser().handNo.length()!=0){
		        share_msg = AppManager.INSTANCE.getFormattedString(R.string.send_msg, new Object[]{AppManager.INSTANCE.getUser().handNo});
	        }
	        commentText.setText(share_msg);
		}
		else
		{
			String commentString = AppManager.INSTANCE.getFormattedString(R.string.send_msg_share, new Object[]{merchantName})
			+ AppManager.INSTANCE.getFormattedString(R.string.send_msg_share2, new Object[]{merchantId});
			commentText.setText(commentString);
		}	
		commentButton = (LinearLayout)findViewById(R.id.btnComment);
		commentButton.setTag(-1);

		
		if(shareType == AppManager.SITE_RENREN)
			RenrenShare.bindButton(this, commentButton, progressDialog, shareHelper);
		else if(shareType == AppManager.SITE_QQ)
			WeiboShare.bindButton(this, commentButton, 2, progressDialog, shareHelper,null);
		else
			WeiboLoginHelper.initWeibo(this, commentButton, WeiboLoginHelper.modeBindNew, null);
		
			handler = new ShareMessageHandler(this);
		
			// Runs only for a logged-in user (userID not 0); any exception is printed and the tag
			// stays -1.
			if(AppManager.INSTANCE.getUser().userID != 0){
			try{
		
	        	if(shareType == AppManager.SITE_SINA)
	        	{
	        	
					Oauth2AccessToken accessToken = WeiboTokenReader.loadToken(this);
					if((accessToken.getToken().length() != 0 && !AppManager.INSTANCE.isExpired(accessToken.getRefreshToken(), accessToken.getExpiresTime())))
					{
				        // Copying the token into WeiboLoginHelper's static fields lets the
				        // isSessionValid check in shareToSinaWeibo see it.
				        commentButton.setTag(1);
				        WeiboLoginHelper.accessTokenValue = accessToken.getToken();
				        WeiboLoginHelper.expiresInValue=accessToken.getExpiresTime()+"";
						WeiboLoginHelper.accessToken = new Oauth2AccessToken(WeiboLoginHelper.accessTokenValue , WeiboLoginHelper.expiresInValue);
					}
					else{
						commentButton.setTag(-1);
					}
	        	}
	        	else if(shareType == AppManager.SITE_QQ){

	        			com.tencent.weibo.sdk.android.a.b.i.a();
	        			com.tencent.weibo.sdk.android.b.a accessToken=com.tencent.weibo.sdk.android.a.b.i.a(this);
	        			// Tag 1 is set only when a() returns a non-empty string and isExpired
	        			// rejects neither f() nor b(); otherwise the tag is -1.
	        			if(accessToken.a().length() != 0 && !AppManager.INSTANCE.isExpired(accessToken.f(), accessToken.b()))
		        			commentButton.setTag(1);
		        		else{
		        			commentButton.setTag(-1);
		        		}

	        	}

			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	

	@Override
	protected void onResume()
	{

		super.onResume();
	}
	
	
	com.tencent.weibo.sdk.android.c.a tencentListener = new TencentShareListener(this);
	
	
}
