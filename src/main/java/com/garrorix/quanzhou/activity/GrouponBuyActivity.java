/*
 * Purchase form for a deal. It shows the title, the unit price and a running total for a quantity.
 * The quantity starts at 1 and has bounds of 1 and 1000 held in fields. The plus, minus and
 * confirm buttons hand off to listener classes that take the activity. The price arrives as an
 * integer and is shown divided by 100.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

public class GrouponBuyActivity extends ExActivity {

	// 页面主界面
	private TextView billTitleView;
	private TextView costPerView;
	TextView purchaseNumView;
	TextView totalCostView;
	private ImageButton addButton;
	private ImageButton subButton;
	private TextView sureButton;

	// 参数变量
	String title = "";
	int price;
	private String priceText;
	int grouponId;
	String detail;
	int purchaseNum = 1;
	int minCount = 1;
	int maxCount = 1000;
	
	// 支付参数
	int paymentFrom = 1;
	int paymentWp = 0;
	int paymentSp = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.groupon_purchase);

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			title = extras.getString("title");
			price = extras.getInt("price"); 
			grouponId = extras.getInt("id");
			detail = extras.getString("detail");
			// The cast to double comes before the division, so a price of 1250 becomes 12.5 rather
			// than the integer 12.
			priceText = AppManager.formatMoney((double)price / 100);
			// getInt without a default returns 0 for a missing key, so paymentFrom drops from its
			// field default of 1 to 0 whenever extras exist without it.
			paymentFrom = extras.getInt("PAYMENT_FROM");
			paymentWp = extras.getInt("PAYMENT_WP");
			paymentSp = extras.getInt("PAYMENT_SP");
		}

		billTitleView = (TextView) findViewById(R.id.tvBillTitle);
		costPerView = (TextView) findViewById(R.id.tvCostPer);
		purchaseNumView = (TextView) findViewById(R.id.tvPurchaseNum);
		totalCostView = (TextView) findViewById(R.id.tvTotalCost);
		addButton = (ImageButton) findViewById(R.id.ibAdd);
		subButton = (ImageButton) findViewById(R.id.ibSub);
		sureButton = (TextView) findViewById(R.id.btnPurchaseSure);

		// 更新面板数值
		billTitleView.setText(title);
		// The quantity starts at 1, so the total shown at first equals the unit price.
		purchaseNumView.setText("1");
		costPerView.setText(getResources().getString(R.string.rmb) + priceText);
		totalCostView.setText(getResources().getString(R.string.rmb) + priceText);

		addButton.setOnClickListener(new QuantityIncreaseListener(this));

		subButton.setOnClickListener(new QuantityDecreaseListener(this));

		sureButton.setOnClickListener(new PaymentClickListener(this));
	}
}
