/*
 * Shows the user's account screen: nickname, conch count, unread messages, avatar and
 * linked-account icons, with click listeners on the add button and the rows. onCreate only finds
 * views, sets listeners, creates AvatarHandler and calls deleteUserImage. The data comes from
 * UserInfoLoadTask, which every onResume starts, so the figures refresh each time the screen
 * returns. startAvatarLoad runs AvatarLoadThread.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.UserAccount;
import com.garrorix.model.UserInfo2;
import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

public class MoreActivity extends ExBottomActivity {
	TextView conchAddButton;
	TextView conchNumText;
	RequestFactory helper = null;
	UserAccount userData;
	UserInfo2 userInfo;
	TextView nicknameText;
	TextView unreadMessageText;
	ImageView myIcon;
	ImageView weiboIcon;
	ImageView renrenIcon;
	ImageView qqIcon;
	String userName;
	Bitmap avatar;
	private TextView setText;
	private RelativeLayout attentionLayout;
	private RelativeLayout messageLayout;
	private RelativeLayout shareAccountLayout;
	private RelativeLayout infoLayout;

	/**
	 * Each call starts a new AvatarLoadThread; nothing here stops an earlier one that is still
	 * running.
	 */
	void startAvatarLoad() {
		new AvatarLoadThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		conchAddButton = (TextView) findViewById(R.id.btnConchAdd);

		myIcon = (ImageView) findViewById(R.id.ivMoreMyIco);

		nicknameText = (TextView) findViewById(R.id.tvMoreNickname);
		conchNumText = (TextView) findViewById(R.id.tvConchNum);
		unreadMessageText = (TextView) findViewById(R.id.tvUnReadMessage);
		setText = (TextView)findViewById(R.id.tvMoreSet);
		attentionLayout = (RelativeLayout)findViewById(R.id.rlyMyAttention);
		messageLayout = (RelativeLayout)findViewById(R.id.rlyMyMessage);
		shareAccountLayout = (RelativeLayout)findViewById(R.id.rlyMyShareAccount);
		infoLayout = (RelativeLayout)findViewById(R.id.rlyMyInfo);
		
		weiboIcon = (ImageView) findViewById(R.id.ivWeibo);
		renrenIcon = (ImageView) findViewById(R.id.ivRenren);
		qqIcon = (ImageView) findViewById(R.id.ivQq);
		

		conchAddButton.setOnClickListener(new ConchAddClickListener(this));
		attentionLayout.setOnClickListener(new NavigateTo21ClickListener(this));
		messageLayout.setOnClickListener(new NavigateTo25ClickListener(this));
		infoLayout.setOnClickListener(new SharePhotoClickListener(this));
		setText.setOnClickListener(new NavigateTo36ClickListener(this));
		shareAccountLayout.setOnClickListener(new NavigateTo38ClickListener(this));

		// The inherited handler is set here, before onResume starts the first load.
		handler = new AvatarHandler(this);
		AppManager.INSTANCE.deleteUserImage();

	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show as well as on every return, since onCreate starts no load of its own.
		new UserInfoLoadTask(this, (byte) 0).execute();
	}
		

}
