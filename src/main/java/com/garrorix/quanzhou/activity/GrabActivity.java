/*
 * Flash coupon-grab screen. Each resume starts GrabRequestTask, and showTicketInfo turns the
 * loaded ProductInfo into a state (0 not started, 1 running, 2 ended), a button label and a
 * countdown worked out from server time. Each pause cancels the countdown and clears the ticket
 * and state. A pending grab is signalled through the static pendingGrab and pendingTradeNo fields,
 * which onResume consumes once to offer the coupon dialog.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.CouponDetail;
import com.garrorix.model.ProductInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

/**
 * 抢购
 */
public class GrabActivity extends ExActivity {

	RequestFactory requestHelper;

	int playId = 0;
	RelativeLayout merButton;
	/**
	 * -1 means no ticket is loaded and is restored on every pause; showTicketInfo sets 0, 1 or 2.
	 */
	int grabState = -1;
	public static boolean pendingGrab = false;
	public static String pendingTradeNo;
	public static int pendingPlayId= -1;

	GrabCountdownTimer countDownTimer;
	long remainMillis = 0;
	/**
	 * Shown unchanged in timeText once the grab has ended.
	 */
	String countdownText = "还有0小时00分00秒结束";

	TextView titleText2;
	TextView numText;
	TextView timeText;

	TextView priceText;
	TextView price2Text;
	TextView orgPriceText;

	TextView merNameText;
	TextView merIntroText;
	TextView detailsText;
	ImageView iconImage;

	RelativeLayout buyButton;
	TextView buyText;

	ProductInfo ticketInfo;

	/**
	 * Uses server times only, so the device clock does not shift the duration: e.g. end 12:00:00
	 * and server now 11:59:00 give 60 000 ms, and the timer runs for 70 000 ms with the added 10
	 * 000.
	 */
	final void startCountdown() {
		long endTime = AppManager.INSTANCE.parseDateToMillis(ticketInfo.getEndTime());
		long serverNow = AppManager.INSTANCE.parseDateToMillis(ticketInfo.getNow());
		long difference = endTime - serverNow; // 根据服务器时间计算出来的倒计时基数
		countDownTimer = new GrabCountdownTimer(this, difference + 10000);
		countDownTimer.start();
	}

	/**
	 * Both openers start activity index 17; openCouponDetail passes the whole coupon,
	 * openTradeDetail only a trade number, under different keys.
	 */
	static void openCouponDetail(CouponDetail coupon) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("TICKET_DETAIL_PARAM_DOWNCOUPONS", coupon);
		AppManager.INSTANCE.startActivityByIndex(17, bundle);
	}

	static void openTradeDetail(String tradeNo) {
		Bundle bundle = new Bundle();
		bundle.putString("TICKET_DETAIL_PARAM_TRADENO", tradeNo);
		AppManager.INSTANCE.startActivityByIndex(17, bundle);
	}

	/**
	 * The positive button just closes; the negative "马上使用" button carries the coupon into
	 * GrabActivityConfirmListener.
	 */
	final void showGrabSuccessDialog(CouponDetail coupon) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("抢券成功，马上使用？")
				.setPositiveButton("关闭", new GrabActivityDismissListener(this))
				.setNegativeButton("马上使用", new GrabActivityConfirmListener(this, coupon)).show();
	}

	// 根据服务器时间判断抢券状态并显示商品信息
	static void showTicketInfo(GrabActivity activity) {
		if (AppManager.INSTANCE.parseDateToMillis(activity.ticketInfo.getNow())
				< AppManager.INSTANCE.parseDateToMillis(activity.ticketInfo.getStartTime())) {
			// 尚未开始
			activity.grabState = 0;
			activity.buyText.setText("准备抢券");
			activity.buyButton.setBackgroundResource(R.drawable.btn_qiang_d);
			activity.remainMillis = AppManager.INSTANCE.parseDateToMillis(activity.ticketInfo.getNow())
					- System.currentTimeMillis();
			activity.startCountdown();
		} else {
			if (AppManager.INSTANCE.parseDateToMillis(activity.ticketInfo.getNow())
					> AppManager.INSTANCE.parseDateToMillis(activity.ticketInfo.getEndTime())) {
				// 已经结束
				activity.grabState = 2;
				activity.buyText.setText("抢券结束");
				activity.buyButton.setBackgroundResource(R.drawable.btn_qiang_d);
				activity.timeText.setText(activity.countdownText);
			} else {
				// 进行中
				activity.grabState = 1;
				activity.remainMillis = AppManager.INSTANCE.parseDateToMillis(activity.ticketInfo.getNow())
						- System.currentTimeMillis();
				activity.buyText.setText("立即抢券");
				activity.buyButton.setBackgroundResource(R.drawable.btn_grab_stateful);
				activity.startCountdown();
			}
			// These label overrides apply only once the grab has started or ended: an
			// already-grabbed ticket (state 1) wins over a sold-out one (num 0), and neither
			// changes grabState.
			if (activity.ticketInfo.getState() == 1) {
				activity.buyText.setText("您已抢到");
				activity.buyButton.setBackgroundResource(R.drawable.btn_qiang_d);
			} else if (activity.ticketInfo.getNum() == 0) {
				activity.buyText.setText("券被抢完");
				activity.buyButton.setBackgroundResource(R.drawable.btn_qiang_d);
			}
		}
		activity.titleText2.setText(activity.ticketInfo.getTitle());
		activity.numText.setText("剩余" + activity.ticketInfo.getNum() + "张");
		activity.priceText.setText("￥" + AppManager.INSTANCE.formatAmount(activity.ticketInfo.getPrice()));
		activity.price2Text.setVisibility(View.VISIBLE);
		activity.orgPriceText.setText("原价" + AppManager.INSTANCE.formatAmount(activity.ticketInfo.getOrgPrice()) + "元");
		activity.orgPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		activity.merNameText.setText(activity.ticketInfo.getMerName());
		activity.merIntroText.setText(activity.ticketInfo.getIntro());
		activity.detailsText.setText(activity.ticketInfo.getDetails());
		// A merID of -1 leaves merButton at its layout visibility.
		if (-1 != activity.ticketInfo.getMerID()) {
			activity.merButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grab);
		Bundle extras = getIntent().getExtras(); // 从intent中获取数值并显示
		// playId stays 0 unless the "bundle_palyID" extra is present.
		if (extras != null) {
			if (extras.containsKey("bundle_palyID"))
				playId = extras.getInt("bundle_palyID");
		}

		titleText2 = (TextView) findViewById(R.id.tvTitleBar);
		numText = (TextView) findViewById(R.id.tvNum);
		timeText = (TextView) findViewById(R.id.tvTime);

		priceText = (TextView) findViewById(R.id.tvPrice);
		price2Text = (TextView) findViewById(R.id.tvPrice2);
		orgPriceText = (TextView) findViewById(R.id.tvOrgPrice);
		buyButton = (RelativeLayout) findViewById(R.id.btnBuy);
		buyText = (TextView) findViewById(R.id.tvBuy);

		merNameText = (TextView) findViewById(R.id.tvMerName);
		merIntroText = (TextView) findViewById(R.id.tvMerIntro);
		merButton = (RelativeLayout) findViewById(R.id.btnGoMer);
		detailsText = (TextView) findViewById(R.id.tvDetails);
		iconImage = (ImageView) findViewById(R.id.ivIco);

		buyButton.setOnClickListener(new GrabActivityPayClickListener(this));
		merButton.setOnClickListener(new GrabActivityDetailClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// The timer is cancelled and the ticket state reset so the next resume works from a fresh
		// request.
		ticketInfo = null;
		grabState = -1;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is cleared before the dialog so each pending grab is offered only once; the
		// coupon built here carries only the trade number.
		if (pendingGrab) {
			pendingGrab = false;
			CouponDetail coupon = new CouponDetail();
			coupon.tradeNo = pendingTradeNo;
			showGrabSuccessDialog(coupon);
		}

		// Runs on every resume, including right after the pending-grab dialog is shown.
		new GrabRequestTask(this).execute();
	}
}
