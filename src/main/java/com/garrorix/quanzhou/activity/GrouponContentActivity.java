/*
 * Detail screen for one group-buy deal, keyed by the grouponID extra. onCreate finds the many
 * views, creates an image loader and an empty MerchantDetail, and attaches click and scroll
 * listeners. Each listener is a separate class given the activity. It then starts
 * GrouponContentTask to load and show the deal. applyLogoBitmap sets the deal picture once a
 * bitmap is ready. onResume shows a one-time prompt after a purchase and marks the ticket pack
 * screen for reload.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.MerchantDetail;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.AsyncImageLoader;
import com.garrorix.quanzhou.view.EllipsizeText;
import com.garrorix.quanzhou.widget.MyScrollView;

/**
 * 团购商品详情
 */
public class GrouponContentActivity extends ExActivity{

	// 商品信息
	ImageView picView; 									// 商品图片
	TextView currPriceView; 							// 商品当前价格文本框 
	TextView oldPriceView; 								// 商品原本价格文本框
	TextView buyNumView; 								// 商品购买人数文本框
	private TextView buyButton; 						// 去购买按钮 
	TextView overDayView;								// 过期提醒  
	TextView titleView; 								// 商品标题文本框  
	EllipsizeText introView; 							// 商品简介文本框
	RelativeLayout merContentLayout; 					// 商家内容
	LinearLayout alarmLayout; 							// "温馨提示"
	LinearLayout contentLayout2; 						// 内容
	TextView alarmView; 								// 温馨提示内容
	TextView contentView; 								// 内容文本
	RelativeLayout moreContentLayout; 					// 查看更多说明

	// 购买栏
	RelativeLayout flowPriceLayout;

	// 为你推荐
	LinearLayout merNearbyLayout;
	private RelativeLayout merNearbyButton;
	private LinearLayout merNearbyTelButton;
	TextView merNearbyNameView;
	TextView merNearbyAddView;
	TextView merNearbyGpsView;
	LinearLayout merOtherButton;

	// 意见反馈
	private TextView feedBackView;

	private MyScrollView scrollView;

	ProgressDialog progressDialog;
	AsyncImageLoader helper;

	String tempText;

	String intro = "";
	
	// 页面数据
	MerchantDetail grouponBean;
	
	// 团购ID
	int grouponId = -1;
	
	// 购买成功标识
	public static boolean purchaseSuccess = false;
	
	// 原价、现价信息
	int currPrice;
	int oldPrice;
	
	String merName;
	
	int payment;
	
	int count;
	
	String note;

	int price;

	String webUrl;
	
	/**
	 * The same listener serves both buy buttons, the one in the page and the one in the floating
	 * price bar.
	 */
	private View.OnClickListener clickListener = new ContentPayClickListener(this);

	DialogInterface.OnClickListener dialogListener = new ContentDialogItemListener(this);

	static void applyLogoBitmap(GrouponContentActivity activity, Bitmap bitmap) {
		activity.picView.setImageBitmap(bitmap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设定XML
		setContentView(R.layout.groupon_content);

		// 外部传递的参数
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			
			// 团购ID
			grouponId = extras.getInt("grouponID");
		}

		// ------------------- 获取固定控件 ---------------------------

		picView = (ImageView) findViewById(R.id.tvGrPic);
		currPriceView = (TextView) findViewById(R.id.tvCurrPrice);
		oldPriceView = (TextView) findViewById(R.id.tvOldPrice);
		buyNumView = (TextView) findViewById(R.id.tvBuyNum);
		buyButton = (TextView) findViewById(R.id.btnBuy);
		overDayView = (TextView) findViewById(R.id.tvOverDay);
		titleView = (TextView) findViewById(R.id.tvGrTitle);
		introView = (EllipsizeText) findViewById(R.id.etvIntro);
		merContentLayout = (RelativeLayout) findViewById(R.id.rlyMerContent);
		alarmLayout = (LinearLayout) findViewById(R.id.llyAlarm);
		contentLayout2 = (LinearLayout) findViewById(R.id.llyContent);
		alarmView = (TextView) findViewById(R.id.etvAlarm);
		contentView = (TextView) findViewById(R.id.etvContent);
		moreContentLayout = (RelativeLayout) findViewById(R.id.rlyMoreContent);
		scrollView = (MyScrollView) findViewById(R.id.sv_group_detail);
		
		// 点击购买
		flowPriceLayout = (RelativeLayout) findViewById(R.id.ic_flow_price);

		// 为你推荐
		merNearbyLayout = (LinearLayout) findViewById(R.id.llyMerNearby);
		merNearbyButton = (RelativeLayout) findViewById(R.id.btnMerNearby);
		merNearbyTelButton = (LinearLayout) findViewById(R.id.btnMerNearbyTel);
		merNearbyNameView = (TextView) findViewById(R.id.MerNearbyName);
		merNearbyAddView = (TextView) findViewById(R.id.MerNearbyAdd);
		merNearbyGpsView = (TextView) findViewById(R.id.MerNearbyGps);

		// 查看更多
		merOtherButton = (LinearLayout) findViewById(R.id.btnMerOther);
		
		// 意见反馈
		feedBackView = (TextView) findViewById(R.id.tv_feed_back);

		// ---------------- 工具类实例化 ---------------------
		helper = new AsyncImageLoader();
		
		// ---------------- 数据类实例化 ---------------------
		grouponBean = new MerchantDetail();
		
		// ----------------- 事件 -------------------------
		
		// 购买栏的购买按钮
		((TextView) flowPriceLayout.findViewById(R.id.btnBuy)).setOnClickListener(clickListener);
		
		// 滚动监听
		scrollView.setScrollListener(new ScrollVisibilityListener(this));
		
		// 查看更多说明
		moreContentLayout.setOnClickListener(new WebUrlClickListener(this));
			
		// 购买事件监听
		buyButton.setOnClickListener(clickListener);
				

		// 商家内容
		merContentLayout.setOnClickListener(new MerchantDetailClickListener(this));

		// 查看更多
		merOtherButton.setOnClickListener(new BrandClickListener(this));
		
		// 推荐商家
		merNearbyButton.setOnClickListener(new MerchantOpenListener(this));

		// 电话拨号
		merNearbyTelButton.setOnClickListener(new DialPhoneListener(this));

		// 意见反馈
		feedBackView.setOnClickListener(new ContactClickListener(this));
				
		// 开始加载数据流程
		new GrouponContentTask(this, (byte) 0).execute();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the dialog is built, so the prompt shows once per purchase.
		// The ticket pack screen is also flagged to reload.
		if (AppManager.MY_PID != 0 && purchaseSuccess) {
			TicketPackActivity.needReload = true;
			purchaseSuccess = false;
			new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("团购成功，马上使用？")
			.setPositiveButton("关闭", new DismissDialogListener(this))
			.setNegativeButton("马上使用", new DismissAndOpenListener(this))
			.show();
		}
	}
}
