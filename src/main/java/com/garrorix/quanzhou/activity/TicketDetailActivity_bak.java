/*
 * Older ticket detail screen: takes a `CouponDetail` straight from the launch bundle or loads it
 * by trade number, then shows a coloured state banner with the ticket's number, merchant, detail
 * and validity. `bindTicket` chooses the banner and the confirm buttons from the ticket's use
 * time, expiry and `showCheck` values, and starts `LoadDataThread` when a logo URL is present.
 * Back press returns result code 2 with `isUsed` under `isUseSure` and closes the page.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.api.RequestFactory;
import com.garrorix.model.CouponDetail;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

public class TicketDetailActivity_bak extends ExActivity {
	
	private TextView ticketNoView;
	private TextView merNameView;
	private TextView detailView ; 
	private TextView dateView;
	TextView stateHintView ;
	private TextView tipsView;
	ImageView logoImage;
	private LinearLayout logoOrTipLayout ; 
	private TextView feedbackView ;
	
	LinearLayout sureButtonLayout ; 
	private LinearLayout pwdSureLayout;
	private LinearLayout zxingLayout;
	private RelativeLayout moreLayout;
	ImageView sealImage ; 
	
	ImageView pwdButtonIcon ; 
	ImageView zxingButtonIcon ; 
	
	ProgressDialog loadingDialog; 
	
	String extraText ;
	String[] keyParts ;
	String tradeNo ; 
	
	RequestFactory ticketLoader ;
	CouponDetail ticket ; 

	String logoUrl ; 
	Bitmap logoBitmap; 
	
	String passwordText; 
	/**
	 * Boxed, set false in `onCreate` before any listener can read it, and returned to the caller
	 * on back press.
	 */
	Boolean isUsed;
	boolean isUseSure;
	
	View dialogView; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticket_detail);
		
		if ( ticketLoader == null ) 
			ticketLoader = new ApiClient(); 
		
		isUsed = false;
		ticketNoView = (TextView) findViewById(R.id.tvTicketNO);
		merNameView = (TextView) findViewById(R.id.tvTicketMerName);
		detailView = (TextView) findViewById(R.id.tvTicketTitleDetail);
		dateView = (TextView) findViewById(R.id.tvTicketDatailDate);
		stateHintView = (TextView) findViewById(R.id.tvTicketStateHint);
		tipsView = (TextView) findViewById(R.id.tvTicketTips);
		feedbackView = (TextView) findViewById(R.id.tvFeedBack);
		logoImage = (ImageView) findViewById(R.id.ivTicketLogo);
		logoOrTipLayout = (LinearLayout) findViewById(R.id.llyLogoOrTip); 
		sureButtonLayout = (LinearLayout) findViewById(R.id.llyBtnSure);
		pwdSureLayout = (LinearLayout) findViewById(R.id.llyPwdSure);
		zxingLayout = (LinearLayout) findViewById(R.id.llyZxing);
		moreLayout = (RelativeLayout) findViewById(R.id.btnMore);
		
		pwdButtonIcon = (ImageView) findViewById(R.id.ivBtnPwd);
		zxingButtonIcon = (ImageView) findViewById(R.id.ivBtnZxing);
		
		sealImage = (ImageView) findViewById(R.id.ivSeal);
		// The seal bitmap is cached in `AppManager.iSealLogo`; while that is null
		// `SealLogoLoadTask` is started, otherwise the cached image is shown at once.
		if ( AppManager.iSealLogo == null ) 
			new SealLogoLoadTask(this, (byte) 0).execute();
		else {
			sealImage.setImageBitmap(AppManager.iSealLogo);
			sealImage.setVisibility(View.VISIBLE);
		}
		
		pwdSureLayout.setOnTouchListener(new PasswordTouchListener(this));
		zxingLayout.setOnTouchListener(new QrCodeTouchListener(this));
		logoImage.setOnClickListener(new BigImageOpenListener(this));
		pwdSureLayout.setOnClickListener(new PasswordDialogOpener(this));
		// `touchListener` is declared further down, but field initialisers run before `onCreate`,
		// so it is already set here.
		zxingLayout.setOnClickListener(touchListener);
		feedbackView.setOnClickListener(new ErrorCategoryListener(this));
		moreLayout.setOnClickListener(new MerchantJumpListener(this));
		
		handler = new TicketDetailHandler2(TicketDetailActivity_bak.this);
		
		Bundle bundle = this.getIntent().getExtras();
		if ( bundle != null ){
			// A serialized ticket binds at once with no load; otherwise the trade number is stored
			// for `TicketLoadTask`.
			if ( bundle.containsKey("TICKET_DETAIL_PARAM_DOWNCOUPONS")){
				ticket = (CouponDetail) bundle.getSerializable("TICKET_DETAIL_PARAM_DOWNCOUPONS");
				bindTicket();
			}
			else {
				tradeNo = bundle.getString("TICKET_DETAIL_PARAM_TRADENO");
				new TicketLoadTask(this, (byte) 0).execute();
			}
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	final void bindTicket() {
		logoUrl = ticket.logo.split(",")[0]; 
		// Banner priority: a non-empty `useTime` beats `isDated` 1, which beats `showCheck` 0; any
		// other `showCheck` needs merchant confirmation and shows the confirm buttons.
		if(ticket.useTime != null && !"".equals(ticket.useTime)){
			stateHintView.setBackgroundColor(getResources().getColor(R.color.red_ticket_state_f));
			stateHintView.setTextColor(getResources().getColor(R.color.red_ticket_state_c));
			stateHintView.setText("此券已使用 :)");
			sureButtonLayout.setVisibility(View.GONE);
		} else if ( ticket.isDated == 1 ){
			stateHintView.setBackgroundColor(getResources().getColor(R.color.gray_ticket_state_f));
			stateHintView.setTextColor(getResources().getColor(R.color.gray_ticket_state_c));
			stateHintView.setText("亲，你错过此券的有效期了 :(");
			sureButtonLayout.setVisibility(View.GONE);
		} else if ( ticket.showCheck == 0  ) { 
			stateHintView.setBackgroundColor(getResources().getColor(R.color.green_d1));
			stateHintView.setTextColor(getResources().getColor(R.color.green_4f));
			
			sureButtonLayout.setVisibility(View.GONE);
			
			// The show-only hint tells the user to tap the image when a logo exists, and just to
			// show the ticket otherwise.
			if(logoUrl != null && !"".equals(logoUrl))
				stateHintView.setText("点击图片向商户展示即可");
			else stateHintView.setText("此券只需向商户展示即可");
		} else {
			stateHintView.setBackgroundColor(getResources().getColor(R.color.green_d1));
			stateHintView.setTextColor(getResources().getColor(R.color.green_4f));
			stateHintView.setText("此券商户需要确认（完成确认，贝壳+3）");
			sureButtonLayout.setVisibility(View.VISIBLE);
		}
		ticketNoView.setText("No."+ticket.NO);
		
		merNameView.setText(""+ticket.merName);
		if(logoUrl != null && !"".equals(logoUrl)){
			LoadDataThread thread = new LoadDataThread(this);
			thread.start();
		}else{

			// Without a logo the tips text is shown and the detail text is set to 16sp.
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText(""+ticket.tips);

			detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		}
		detailView.setText(""+ticket.detail);
		dateView.setText("有效时间："+ticket.timeHint);
	}
	
	/**
	 * Same red banner as the used branch of `bindTicket`, without the smiley, and it also hides
	 * the confirm buttons.
	 */
	void showUsedState() {
		stateHintView.setBackgroundColor(getResources().getColor(R.color.red_ticket_state_f));
		stateHintView.setTextColor(getResources().getColor(R.color.red_ticket_state_c));
		stateHintView.setText("此券已使用");
		sureButtonLayout.setVisibility(View.GONE);
	}
	
	private View.OnClickListener touchListener =  new OpenProgressClickListener(this);
	
	DialogInterface.OnClickListener cancelListener = new BrandSelectListener(this);
	@Override
	public void onBackPressed() {
		
		Intent intent=new Intent();     
		intent.putExtra("isUseSure", isUsed);
		// Code 2 with `isUseSure` matches the result `TicketDetailActivity` sets after a ticket is
		// used.
		setResult(2, intent); 
		
		finish();
		 
	}
}
