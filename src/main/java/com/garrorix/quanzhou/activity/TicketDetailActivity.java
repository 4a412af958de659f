/*
 * Shows one coupon's detail page, filling its views from the `CouponDetail` held in `ticket` and
 * switching the bottom area between buy/use buttons and a used-ticket block. `onCreate` binds
 * views and click listeners, reads the launch extras and starts `LoadTicketDetailTask`;
 * `bindTicket` reads `ticket`, so it needs that field set first. Static flags are cleared in
 * `onCreate` and checked in `onResume`, so other screens can set them to make this page reload,
 * post a handler message or show a hint when it returns to front. Claiming runs through
 * `tryDownloadTicket`, which downloads at once or asks to confirm a price, and `onTicketDowned`
 * updates the page afterwards.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.api.ApiClient;
import com.garrorix.api.RequestFactory;
import com.garrorix.model.CouponDetail;
import com.garrorix.model.DownloadSummary;
import com.garrorix.quanzhou.CrashApplication;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.view.EllipsizeText;

public class TicketDetailActivity extends ExActivity {
	/**
	 * Static so other screens can set it; `onResume` clears it, reruns `LoadCouponInfoTask` and
	 * marks `TicketPackActivity` for reload.
	 */
	public static boolean needRefresh = false; // 是否需要重新载入
	public static boolean ticketChanged = false ; 
	public static String tradeNo = null ; // 交易号
	/**
	 * Checked once per resume: when set it clears itself and sends message 258 to the handler.
	 */
	public static boolean refreshPending = false ; 
	
	/**
	 * Boxed flag, cleared on the next resume; the hint toast appears only if this page was opened
	 * from a ticket list.
	 */
	public static Boolean showUnusedHint = false;
	
	TextView noView;  // 券号
	private TextView nameView ;
	TextView titleView ;				// 券简名
	ImageView picView;               // 券图片
	ImageView icoImage ;
	LinearLayout nearbyLayout;		    // 离你最近布局
	private RelativeLayout nearbyButton;		// 离你最近布局按钮
	private LinearLayout nearbyTelButton;		// 离你最近布局打电话按钮
	TextView nearbyNameView ;	// 商家名称
	TextView nearbyAddView ;	// 商家地址
	TextView nearbyDistView ;			// 商家距离
	private EllipsizeText disView;
	TextView detailView;	//优惠券详情	
	TextView timeView;			// 有效期
	LinearLayout otherMerLayout ;       // 查看该商家其他商品
	private TextView webCcText;				// 商户网点
	private ImageView webCcIcon;			// 商户网点
	private TextView feedbackView ;		// 投诉
	LinearLayout hadLayout;				// 已有区域
	LinearLayout bottomLayout; 			// 底部显示
	LinearLayout useLayout ;	// 使用按钮
	LinearLayout buyLayout;		// 购买按钮
	LinearLayout usedLayout;		// 已使用
	TextView viewNumView ;		// 浏览次数
	TextView priceView ;		// 价格显示
	ImageView priceIcon ;		// 价格图标
	TextView useTimeView ;		// 使用时间显示
	
	ProgressDialog loadingDialog; 
	
	String extraText ;
	String[] keyParts ;
	
	RequestFactory ticketLoader ;
	CouponDetail ticket ; 

	String logoUrl ; 
	Bitmap logoBitmap; 
	
	String passwordText; 
	/**
	 * Chooses the wording in `showPayConfirm`: 2 gives the use message, any other value the
	 * add-to-pack message.
	 */
	int buyType = 1 ; 
	
	View dialogView; 
	Dialog sureDialog;
	
	/**
	 * Set when the launch bundle has `TICKET_FROM`; it decides between buy/use buttons and the
	 * owned-ticket layout in `bindTicket` and `onTicketDowned`.
	 */
	boolean fromTicketList = false ; 
	/**
	 * 1 shows the used block with its use time instead of the nearby-merchant and other-merchant
	 * views.
	 */
	int isUsing = 0;
	int couponId = 0;
	int downId = 0;
	/**
	 * 6 when opened from a ticket list, 12 for other launches with extras, and left at -1 when
	 * there are no extras.
	 */
	int requestCode = -1;
	
	DialogInterface.OnClickListener dialogListener = new TicketOptionsListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticket_detail);
		
		// Static fields outlive earlier instances, so each new page clears them before its first
		// `onResume` reads them.
		refreshPending = false; 
		needRefresh = false ;
		
		tradeNo = null ; 
		ticketChanged = false ;
		
		showUnusedHint = false;
		
		if ( ticketLoader == null ) 
			ticketLoader = new ApiClient(); 
		
		noView = (TextView) findViewById(R.id.tvNO);
		nameView=(TextView) findViewById(R.id.tvName);
		// The layout has two name views and two description views; this screen hides the first of
		// each pair and shows the second.
		nameView.setVisibility(View.GONE);
		titleView=(TextView) findViewById(R.id.tvName2);
		titleView.setVisibility(View.VISIBLE);
		
		disView=(EllipsizeText) findViewById(R.id.tvDis);
		disView.setVisibility(View.GONE);
		detailView=(TextView) findViewById(R.id.tvDis2);	
		detailView.setVisibility(View.VISIBLE);
		timeView=(TextView) findViewById(R.id.tvTime);
		viewNumView = (TextView) findViewById(R.id.tvDownNum);
		priceView = (TextView) findViewById(R.id.tvDownType);
		priceIcon = (ImageView) findViewById(R.id.ivDownIco);
		hadLayout = (LinearLayout) findViewById(R.id.llyHad);
		
		picView=(ImageView) findViewById(R.id.ivPic);
		icoImage = (ImageView) findViewById(R.id.ivIco);
		
		nearbyLayout = (LinearLayout) findViewById(R.id.llyMerNearby);
		nearbyButton = (RelativeLayout) findViewById(R.id.btnMerNearby);
		nearbyTelButton = (LinearLayout) findViewById(R.id.btnMerNearbyTel);
		nearbyNameView = (TextView) findViewById(R.id.MerNearbyName);
		nearbyAddView = (TextView) findViewById(R.id.MerNearbyAdd);
		nearbyDistView = (TextView) findViewById(R.id.MerNearbyGps);
		otherMerLayout = (LinearLayout) findViewById(R.id.btnMerOther);
		webCcText = (TextView) findViewById(R.id.tvWangCC);
		webCcIcon = (ImageView) findViewById(R.id.ivIcoCC);
		
		webCcText.setText("商户网点");
		webCcIcon.setImageResource(R.drawable.icon_information);
		
		feedbackView = (TextView) findViewById(R.id.tvFeedBack);
		bottomLayout = (LinearLayout) findViewById(R.id.llyBottom);
		useLayout = (LinearLayout) findViewById(R.id.btnUse);
		buyLayout = (LinearLayout) findViewById(R.id.btnBuy);
		usedLayout = (LinearLayout) findViewById(R.id.llyUsed);
		useTimeView = (TextView) findViewById(R.id.tvUseTime);
		
		picView.setOnClickListener(new BigImageClickListener(this));
		feedbackView.setOnClickListener(new ComplaintClickListener2(this));
		otherMerLayout.setOnClickListener(new BrandStoreClickListener(this));
		nearbyButton.setOnClickListener(new NearbyMerchantClickListener(this));
		nearbyTelButton.setOnClickListener(new CallMerchantClickListener(this));
		useLayout.setOnClickListener(new ShowCheckClickListener(this));
		buyLayout.setOnClickListener(new UseTicketClickListener(this));
		
		// Created before the load starts, since `onResume` and `showLoadingAndRefresh` post to it.
		handler = new TicketDetailHandler(TicketDetailActivity.this);
		
		// With no extras no load task starts and `ticket` stays null.
		Bundle bundle = this.getIntent().getExtras();
		if ( bundle != null ){
			if ( bundle.containsKey("TICKET_DETAIL_PARAM_TRADENO")){
				tradeNo = bundle.getString("TICKET_DETAIL_PARAM_TRADENO");
			}
			if ( bundle.containsKey("TICKET_DETAIL_PARAM_DOWNID")){
				downId = bundle.getInt("TICKET_DETAIL_PARAM_DOWNID");
			}
			// A list launch hides the owned block and takes the coupon id from `coupID`.
			if (bundle.containsKey("TICKET_FROM")) {
				fromTicketList = true;
				hadLayout.setVisibility(View.GONE);
				couponId = bundle.getInt("coupID");
				requestCode = 6;
			}
			else
			{
				requestCode = 12;
			}
			// The key is spelled "isUseing" here and in onTicketDowned, so the two must stay in
			// step. Without it, the coupon is claimed once the detail has loaded.
			if (bundle.containsKey("isUseing"))
			{
				isUsing = bundle.getInt("isUseing");
			}
			
			// 获取优惠券相关信息
			new LoadTicketDetailTask(this, (byte) 0).execute();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// When `AppManager.MY_PID` is 0 the flags below are left untouched, so they still act on a
		// later resume.
		if ( AppManager.MY_PID == 0 )
			return;
		

		if (TicketDetailActivity.needRefresh){
			TicketDetailActivity.needRefresh = false ; 
			
			new LoadCouponInfoTask(this, (byte) 0).execute();
			
			TicketPackActivity.needReload = true ; 
		}
		
		if ( refreshPending ) {
			refreshPending = false ; 
			Message msg = new Message();
		    msg.what = 258 ;
		    handler.sendMessage(msg);
		}
		// Cleared even when not from a list, so the hint never waits for a later resume.
		if (showUnusedHint)
		{
			showUnusedHint = false;
			if (fromTicketList)
			{
				AppManager.INSTANCE.showMessage(this, "此券尚未使用，已加入券包");
			}
		}
	}
	
	final void downloadTicket() {
		new DownloadCouponTask(this, this).execute();
	}
	
	// 下载完成后更新界面
	void onTicketDowned(DownloadSummary result) {
		// From a list, a new detail page (screen index 17) is opened for this ticket's id with
		// `isUseing` set to 1; otherwise this page switches in place to its used state.
		if (fromTicketList) {
			int downs = result.mDowns;
			hadLayout.setVisibility(View.GONE);
			Bundle bundle = new Bundle();
			bundle.putInt("TICKET_DETAIL_PARAM_DOWNID", ticket.id);
			bundle.putInt("isUseing", 1);
			AppManager.INSTANCE.startActivityByIndex(17, bundle);
		} else {
			bottomLayout.setVisibility(View.GONE);
			// A `stateIco` of 0 keeps the state image already shown.
			if (result.stateIco != 0) {
				new LoadQrImageTask(this, (byte) 0).execute(new String[] {"" + result.stateIco});
			}
			// Both flags let the screens underneath reload when they resume.
			ticketChanged = true;
			TicketList2MerActivity.refreshOnResume = true;
			// Tells a union ticket list that opened this page to reload.
			setResult(2, new Intent().putExtra("isUseSure", true));
			usedLayout.setVisibility(View.VISIBLE);
			useTimeView.setText("时间：" + result.utime);
			nearbyLayout.setVisibility(View.GONE);
			otherMerLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * With `buyType` 1 and cost "5个贝壳" the message is "加入券包需要5个贝壳". The positive button reads 取消
	 * and dismisses; the negative reads 确认 and starts payment.
	 */
	final void showPayConfirm(String cost) {
		String addText = "加入券包需要" + cost;
		String message = buyType == 2 ? "使用需要" + cost : addText;
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("取消", new DismissDialogListener4(this))
				.setNegativeButton("确认", new PaymentDialogListener(this)).show();
	}
	
	void bindTicket() {
		// Only the first comma-separated logo URL is used, so "a.jpg,b.jpg" gives "a.jpg"; the
		// logo thread starts only when that part is non-empty.
		logoUrl = ticket.logo.split(",")[0];
		if (logoUrl != null && !"".equals(logoUrl)) {
			new TicketDetailLoadThread(this).start();
		}
		TextView merNameView = (TextView) findViewById(R.id.tvMerName);
		// A `merID` of 0 shows the brand name in place of a merchant name.
		if (ticket.merID == 0) {
			merNameView.setText(ticket.brandName);
		} else {
			merNameView.setText(ticket.merName);
		}
		titleView.setText(ticket.title);
		// Three extra lines, each holding one ideographic space, pad the end of the detail text.
		detailView.setText(ticket.detail + "\r\n\u3000\r\n\u3000\r\n\u3000");
		timeView.setText(ticket.timeHint);
		viewNumView.setText(ticket.viewNums + "次浏览");
		
		String priceText = "免费下载";
		int priceRes = R.drawable.loaddown_icon;
		// Price 0 keeps the free-download text; otherwise `munit` 0 shows the price as a count of
		// 贝壳 and any other unit passes it through `AppManager.centsToYuan` and adds 元.
		if (ticket.price != 0) {
			if (ticket.munit == 0) {
				// 贝壳支付
				priceText = ticket.price + "个贝壳";
				priceRes = R.drawable.beike_icon;
			} else {
				priceText = AppManager.centsToYuan(ticket.price) + "元";
				priceRes = R.drawable.pay_icon;
			}
		}
		priceView.setText(priceText);
		priceIcon.setImageResource(priceRes);
		
		if (isUsing == 1) {
			usedLayout.setVisibility(View.VISIBLE);
			useTimeView.setText("时间：" + ticket.useTime);
		} else {
			// The nearby block is shown only for a merchant with a non-zero id; otherwise its
			// visibility is left as the layout set it.
			if (ticket.nearbyMerchant != null && ticket.nearbyMerchant.id != 0) {
				nearbyLayout.setVisibility(View.VISIBLE);
				nearbyNameView.setText(ticket.nearbyMerchant.name);
				nearbyAddView.setText(ticket.nearbyMerchant.add);
				nearbyDistView.setText(ticket.nearbyMerchant.dist + "米");
			}
			if (ticket.brandID == 0 && ticket.merID == 0) {
				otherMerLayout.setVisibility(View.GONE);
			} else {
				otherMerLayout.setVisibility(View.VISIBLE);
			}
		}
		// The state image is requested on every bind, whichever branch ran above.
		new LoadQrImageTask(this, (byte) 0).execute(new String[] {"" + ticket.stateIco});
		
		// From a list both use and buy buttons show; otherwise the ticket number is shown and the
		// use button appears only while `state` is neither 2 nor 3.
		if (fromTicketList) {
			bottomLayout.setVisibility(View.VISIBLE);
			useLayout.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.VISIBLE);
		} else {
			noView.setText("NO." + ticket.NO);
			noView.setVisibility(View.VISIBLE);
			if (ticket.state != 2 && ticket.state != 3) {
				hadLayout.setVisibility(View.GONE);
				useLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				useLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}
			buyLayout.setVisibility(View.GONE);
			hadLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A loading dialog already on screen is reused rather than stacked; message 259 is then posted
	 * 100 ms later.
	 */
	void showLoadingAndRefresh() {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true, null);
		}
		Message msg = new Message();
		msg.what = 259;
		handler.sendMessageDelayed(msg, 100L);
	}
	
	// 商户确认密码对话框
	void showSureDialog() {
		// The password field travels to `PasswordClickListener` as the sure button's tag, and
		// cancelling the dialog by back or outside touch runs `UnusedTicketCancelListener`.
		sureDialog = new Dialog(this, R.style.dialog);
		sureDialog.setContentView(R.layout.ticket_sure_dialog);
		sureDialog.setOwnerActivity(this);
		sureDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		sureDialog.show();
		EditText pwdEdit = (EditText) sureDialog.findViewById(R.id.etDialogPwd);
		TextView sureButton = (TextView) sureDialog.findViewById(R.id.btnDialogSure);
		TextView cancelButton = (TextView) sureDialog.findViewById(R.id.btnDialogCancel);
		sureButton.setTag(pwdEdit);
		sureButton.setOnClickListener(new PasswordClickListener(this));
		cancelButton.setOnClickListener(new ConfirmUseClickListener(this));
		sureDialog.setOnCancelListener(new UnusedTicketCancelListener(this));
	}
	
	/**
	 * Checks run in order: user id 0 opens screen 22; a list launch with `isDown` 0 shows the
	 * ticket's `downTip` as a centred toast; a free ticket downloads at once; a priced one asks to
	 * confirm in 贝壳 or 元 by `munit`.
	 */
	void tryDownloadTicket() {
		if (AppManager.INSTANCE.getUser().userID == 0) {
			// 未登录
			AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
		} else if (ticket.isDown == 0 && fromTicketList) {
			Toast toast = Toast.makeText(CrashApplication.getInstance().getApplicationContext(), ticket.downTip, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (ticket.price == 0) {
			downloadTicket();
		} else if (ticket.munit == 0) {
			showPayConfirm(ticket.price + "个贝壳");
		} else {
			showPayConfirm(AppManager.centsToYuan(ticket.price) + "元");
		}
	}
}
