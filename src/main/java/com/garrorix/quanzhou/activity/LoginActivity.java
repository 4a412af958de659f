/*
 * Builds the login screen: hand-number and password inputs, submit, register and forgot links,
 * third-party login buttons, and a full-screen popup list for choosing a site. onCreate wires the
 * listeners and sets a default Site with ID 0. onResume fills in the hand number from stored
 * history, onActivityResult routes results to the share or SSO helper, and onBackPressed closes
 * the popup before anything else.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.Site;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.SiteSelectAdapter;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.RenrenShare;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends ExActivity {
	
	private DatabaseHelper loginHelper;
	private TextView fastRegisterBtn;
	EditText handNoInput;
	EditText passwordInput;
	private TextView forgetHandNoBtn;
	LinearLayout merLayout;
	private TextView merText;
	PopupWindow cityPopup;
	private RequestFactory apiClient;
	ListView citySelectList;
	LinearLayout otherLoginLayout;
	LinearLayout qqLoginLayout;
	List cities;
	SiteSelectAdapter cityAdapter;
	/**
	 * Handles editor actions from the password field; onCreate attaches it there.
	 */
	private TextView.OnEditorActionListener editorActionListener = new LoginEditorActionListener(this);
	private TextView fastLoginBtn;
	Bundle intentExtras;
	String handNo;
	String password;
	ProgressDialog progressDialog;
	Site selectedSite;
	/**
	 * Fixed message text for a failed authorization.
	 */
	private String authFailMsg = "授权失败！ ";

	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		// Request code 1 goes to WeiboShare.syncAccount. Any other code goes to the SSO handler if
		// one exists and is otherwise ignored.
		if (paramInt1 == 1) {
			WeiboShare.syncAccount();
		} else if (WeiboLoginHelper.ssoHandler != null) {
			WeiboLoginHelper.ssoHandler.authorizeCallBack(paramInt1,
					paramInt2, paramIntent);
		}
	}

	public void onBackPressed() {
		// Back first closes an open site popup and stays on the screen; a second back then leaves.
		if (this.cityPopup.isShowing()) {
			this.cityPopup.dismiss();
			return;
		}
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		intentExtras = getIntent().getExtras();
		handler = new LoginMessageHandler(this);

		fastRegisterBtn = (TextView) findViewById(R.id.btnFastRegister);
		fastLoginBtn = (TextView) findViewById(R.id.btnFastLogin);
		handNoInput = (EditText) findViewById(R.id.etLoginHandNo);
		passwordInput = (EditText) findViewById(R.id.etLoginPassword);
		forgetHandNoBtn = (TextView) findViewById(R.id.tvforgetHandNo);

		merLayout = (LinearLayout) findViewById(R.id.llyLoginMer);
		merText = (TextView) findViewById(R.id.tvLoginMer);
		otherLoginLayout = (LinearLayout) findViewById(R.id.llyOtherLogin);
		// Each third-party login layout gets a -1 tag before it is handed to its helper.
		otherLoginLayout.setTag(Integer.valueOf(-1));

		WeiboLoginHelper.initWeibo(LoginActivity.this, otherLoginLayout, 0, intentExtras);

		qqLoginLayout = (LinearLayout) findViewById(R.id.llyQQLogin);
		qqLoginLayout.setTag(Integer.valueOf(-1));
		// progressDialog and apiClient have not been assigned yet, so both arguments are null
		// here.
		WeiboShare.bindButton(this, qqLoginLayout, 1, progressDialog,apiClient, intentExtras);
		LinearLayout renrenLoginLayout = (LinearLayout) findViewById(R.id.llyRenrenLogin);
		renrenLoginLayout.setTag(Integer.valueOf(-1));
		RenrenShare.bindButton(this, renrenLoginLayout, progressDialog, apiClient);

		View view = LayoutInflater.from(this).inflate(R.layout.login_cat, null);
		// Passing -1 for width and height means MATCH_PARENT, so the popup fills the screen. The
		// false argument makes it non-focusable, while outside touches are still enabled below.
		PopupWindow popWdow = new PopupWindow(view, -1, -1, false);

		popWdow.setTouchable(true);
		popWdow.setOutsideTouchable(true);

		cityPopup = popWdow;
		citySelectList = 
				(ListView)cityPopup.getContentView().findViewById(R.id.lvSelected);

		fastLoginBtn.setOnClickListener(new LoginSubmitClickListener(this));
		passwordInput.setOnEditorActionListener(this.editorActionListener);
		fastRegisterBtn.setOnClickListener(new LoginSiteClickListener(this));
		forgetHandNoBtn.setOnClickListener(new LoginNavClickListener(this));
		merLayout.setOnClickListener(new LoginSiteSelectClickListener(this));

		loginHelper = new DatabaseHelper(getApplicationContext());
		// Read once from the current user at creation; onResume fills the input from history
		// instead.
		handNo = AppManager.INSTANCE.getUser().handNo;
		// Default selection before the user picks from the list: site ID 0 with a fixed name.
		selectedSite = new Site();
		selectedSite.siteID = 0;
		selectedSite.siteName = "泉州最生活";
		cities = new ArrayList();
		// The adapter receives this activity's handler, and the shared cities list it shows starts
		// empty.
		cityAdapter = new SiteSelectAdapter(LoginActivity.this, cities, handler);
		this.citySelectList.setAdapter(cityAdapter);
	}

	protected void onResume() {
		super.onResume();
		// An empty history value leaves the input as it is rather than clearing it.
		if (!"".equals(AppManager.INSTANCE.getHistoryHandNo())) {
			this.handNoInput
					.setText(AppManager.INSTANCE.getHistoryHandNo());
		}
	}
}
