/*
 * Manages the share-account list: each of three rows is bound to a login or share helper and
 * marked with a tag of 1 when stored authorization is still valid, or -1 otherwise. A side panel
 * slides in and out by a TranslateAnimation of panelWidth pixels, and lastClickTime limits panel
 * toggles to one per 500 ms. Results from started activities are passed on to the account sync or
 * the SSO handler. The back key closes the open panel before any default handling.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.RenrenShare;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.auth.WeiboTokenReader;
import com.garrorix.quanzhou.core.AppManager;
import com.weibo.sdk.android.Oauth2AccessToken;

public class ShareListActivity extends ExActivity {
	/**
	 * Time of the last accepted panel toggle, used to drop taps that arrive within 500 ms of it.
	 */
	private long lastClickTime = 0;
	boolean panelClosed = true;
	private Animation slideAnimation;

	private SlideAnimationListener5 animationListener;
	private int panelWidth;
	private RelativeLayout slidePanel;
	LinearLayout sinaRow;
	TextView sinaText;
	ImageView sinaIcon;
	LinearLayout qqRow;
	TextView qqText;
	ImageView qqIcon;
	LinearLayout thirdRow;
	TextView thirdText;
	ImageView thirdIcon;
	LinearLayout maskView;

	private RequestFactory shareHelper;
	private ProgressDialog progressDialog;

	/**
	 * Slides the panel left by panelWidth over 200 ms; the animation is attached only when the
	 * panel is open, but lastClickTime is updated either way.
	 */
	final void closePanel() {
		if (System.currentTimeMillis() - lastClickTime > 500) {
			slideAnimation = new TranslateAnimation(0, -panelWidth, 0, 0);

			if (!panelClosed) {
				slidePanel.setAnimation(slideAnimation);
			}

			// setFillAfter keeps the panel at its end position after the animation instead of
			// snapping back.
			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200);

			slidePanel.invalidate();
			slideAnimation.setAnimationListener(animationListener);
			lastClickTime = System.currentTimeMillis();
		}
	}

	/**
	 * Toggles the panel by direction: when panelClosed is true it refreshes the user info, shows
	 * the mask and slides right by panelWidth; otherwise it slides left. panelClosed itself is not
	 * changed here.
	 */
	public void moreclick(View view) {
		if (System.currentTimeMillis() - lastClickTime > 500) {
			if (panelClosed) {
				AppManager.INSTANCE.refreshUserInfo();
				maskView.setVisibility(View.VISIBLE);
				slideAnimation = new TranslateAnimation(0, panelWidth, 0, 0);
			} else {
				slideAnimation = new TranslateAnimation(0, -panelWidth, 0, 0);
			}

			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200);

			slidePanel.setAnimation(slideAnimation);
			slideAnimation.setAnimationListener(animationListener);
			slidePanel.invalidate();
			lastClickTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 syncs the account; every other code is passed to the SSO handler, if one
		// exists, so its login flow can finish.
		switch (requestCode) {
		case 1:
			WeiboShare.syncAccount();
			break;
		default:
			// SSO
			if (WeiboLoginHelper.ssoHandler != null) {
				WeiboLoginHelper.ssoHandler.authorizeCallBack(requestCode,
						resultCode, data);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_list);

		sinaText = (TextView) findViewById(R.id.sinaDis);
		sinaIcon = (ImageView) findViewById(R.id.sinaIco);

		sinaRow = (LinearLayout) findViewById(R.id.sinaRow);
		// Every row starts at -1 (not authorized); the stored-token checks below set 1 where
		// authorization is still valid.
		sinaRow.setTag(-1);
		WeiboLoginHelper.initWeibo(this, sinaRow, WeiboLoginHelper.modeBound,
				null);
		qqText = (TextView) findViewById(R.id.qqDis);
		qqIcon = (ImageView) findViewById(R.id.qqIco);

		qqRow = (LinearLayout) findViewById(R.id.qqRow);
		qqRow.setTag(-1);
		WeiboShare.bindButton(this, qqRow, 2, progressDialog, shareHelper, null);
		thirdText = (TextView) findViewById(R.id.renrenDis);
		thirdIcon = (ImageView) findViewById(R.id.renrenIco);

		thirdRow = (LinearLayout) findViewById(R.id.renrenRow);
		thirdRow.setTag(-1);
		RenrenShare.bindButton(this, thirdRow, progressDialog, shareHelper);

		slidePanel = (RelativeLayout) findViewById(R.id.all);
		AppManager appManager = AppManager.INSTANCE;
		// Panel width is the screen width minus 60 dp in pixels; for example, if dpToPx(60)
		// returns 120 on a 720-pixel screen, panelWidth is 600.
		panelWidth = AppManager.widthPixels
				- (int) AppManager.dpToPx(60);
		animationListener = new SlideAnimationListener5(this, slidePanel,
				panelWidth);

		maskView = (LinearLayout) findViewById(R.id.maskView);
		maskView.setOnTouchListener(new ShareListSwipeListener(this));
		maskView.setOnClickListener(new ShareListClickListener(this));

		// Passes 2 to bindMenuButtons for this screen's menu binding.
		AppManager.INSTANCE.bindMenuButtons(2);

		handler = new ShareListHandler(this);

		// 读取已存储的授权信息
		try {
			Oauth2AccessToken oauth2AccessToken = WeiboTokenReader
					.loadToken(this);
			// An empty token or an expired one leaves the row at -1 and shows the icon; otherwise
			// the row is tagged 1, gets the bound background and its icon is hidden.
			if (oauth2AccessToken.getToken().length() == 0
					|| AppManager.isExpired(oauth2AccessToken
							.getRefreshToken(), oauth2AccessToken
							.getExpiresTime())) {
				sinaRow.setTag(-1);
				sinaText.setText("");
				sinaText.setBackgroundDrawable(null);
				sinaIcon.setVisibility(View.VISIBLE);
			} else {
				sinaRow.setTag(1);
				sinaText.setText("");
				sinaText.setBackgroundResource(R.drawable.shape_sharelist);

				sinaIcon.setVisibility(View.INVISIBLE);

				// Loads the stored token into WeiboLoginHelper's static fields so later share
				// calls can use it without logging in again.
				WeiboLoginHelper.accessTokenValue = oauth2AccessToken
						.getToken();
				WeiboLoginHelper.expiresInValue = oauth2AccessToken
						.getExpiresTime()
						+ "";

				WeiboLoginHelper.accessToken = new Oauth2AccessToken(
						WeiboLoginHelper.accessTokenValue,
						WeiboLoginHelper.expiresInValue);
			}

			// 腾讯微博
			com.tencent.weibo.sdk.android.a.b.i.a();
			com.tencent.weibo.sdk.android.b.a tencentAccessToken = com.tencent.weibo.sdk.android.a.b.i
					.a(this);

			if (tencentAccessToken.a().length() == 0
					|| AppManager.isExpired(tencentAccessToken.f(),
							tencentAccessToken.b())) {
				qqRow.setTag(-1);
				qqText.setText("");
				qqText.setBackgroundDrawable(null);
				qqIcon.setVisibility(View.VISIBLE);
			} else {
				qqRow.setTag(1);
				qqText.setText("");
				qqText.setBackgroundResource(R.drawable.shape_sharelist);
				qqIcon.setVisibility(View.INVISIBLE);
			}

			// 人人网
			if (RenrenShare.renren.e() > System.currentTimeMillis()) {
				thirdRow.setTag(1);
				thirdText.setBackgroundResource(R.drawable.shape_sharelist);
				thirdIcon.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			// Any exception stops the remaining checks, so rows not yet checked keep their -1 tag.
			e.printStackTrace();
		}
	}

	// 面板打开时按返回键关闭面板
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the open panel and consumes the key; when the panel is closed, the default
		// handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !panelClosed) {
			closePanel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
