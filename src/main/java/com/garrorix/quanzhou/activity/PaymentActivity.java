package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.android.pay.Payer;
import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.pay.PayConfig;

/**
 * 支付: shows what is bought and offers two ways to pay. Either way the server first creates the
 * trade (CreateOrderTask, P.B.1). Type 1 hands the order to the billing SDK, whose answer reaches
 * PaymentResultHandler; type 2 is settled outside the app, so OrderQueryTask asks the server
 * (P.B.2) whether the trade is paid. On paid, both tell the screen named by PAYMENT_FROM and close
 * this one.
 */
public class PaymentActivity extends ExActivity {

	// 支付参数 (prices in hundredths)
	int paymentFrom;
	int objId;
	int price;
	int objType;
	int objCount;
	int paymentSource;
	int sourceId;
	private String subject;
	private String body;

	// 1 = paySort, 2 = payChinaUnion
	int payState;
	String tradeNo;
	ApiClient orderApi;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.payment);

		Bundle extras = getIntent().getExtras();
		paymentFrom = extras.getInt("PAYMENT_FROM");
		objId = extras.getInt("PAYMENT_OBJID");
		price = extras.getInt("PAYMENT_PARAM_PRICE");
		objType = extras.getInt("PAYMENT_OBJTYPE");
		objCount = extras.getInt("PAYMENT_OBJCOUNT");
		subject = extras.getString("PAYMENT_PARAM_SUBJECT");
		body = extras.getString("PAYMENT_PARAM_BODY");
		paymentSource = extras.getInt("PAYMENT_SOURCE");
		sourceId = extras.getInt("PAYMENT_SOURCEID");

		((TextView) findViewById(R.id.tvPaySubject)).setText(subject);
		((TextView) findViewById(R.id.tvPayBody)).setText(body);
		((TextView) findViewById(R.id.tvPayAmount)).setText(getString(R.string.rmb) + AppManager.formatAmount(price * objCount));
		((TextView) findViewById(R.id.tvPayPoints)).setText(getString(R.string.pay_points,
				extras.getInt("PAYMENT_WP"), extras.getInt("PAYMENT_SP")));
		findViewById(R.id.btnPayType1).setOnClickListener(new PayTypeOneClickListener(this));
		findViewById(R.id.btnPayType2).setOnClickListener(new PayTypeTwoClickListener(this));

		handler = new PaymentResultHandler(this);
	}

	/**
	 * 支付方式一: the billing SDK takes the order and answers through handler (what 1).
	 */
	void paySort() {
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
		Payer.pay("seller=\"" + PayConfig.seller + "\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject
				+ "\"&body=\"" + body + "\"&total_fee=\"" + AppManager.formatAmount(price * objCount) + "\"", handler);
	}

	/**
	 * 支付方式二: paid outside the app, so the server is asked whether the trade is paid.
	 */
	void payChinaUnion() {
		new OrderQueryTask(this, (byte) 0).execute();
	}

	void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
