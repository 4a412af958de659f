/*
 * Shows a merchant's coupons. onCreate reads the merchant id and name from the extras and sets up
 * the list with an empty footer and a CouponAdapter. It then starts MerCouponLoadTask with a
 * loading text, while coupons starts as an empty list. MerCouponHandler and
 * MerCouponItemClickListener both receive this activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.model.Product;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.CouponAdapter;

import java.util.ArrayList;

public class MerCouponListActivity extends ExActivity {
	int merId;
	CouponAdapter couponAdapter;
	private ListView couponList;
	ArrayList<Product> coupons;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mer_coupon_list);

		Bundle extras = this.getIntent().getExtras();
		// Without extras, merId stays 0 and the merchant name text is left unset.
		if (extras != null) {
			this.merId = extras.getInt("merID");
			((TextView) findViewById(R.id.tvMerName)).setText(extras.getString("merName"));
		}

		handler = new MerCouponHandler(this);

		couponList = (ListView) this.findViewById(R.id.myList);
		couponList.setDividerHeight(0);
		View loadmoreView = LayoutInflater.from(this).inflate(
				R.layout.load_null_footer80, null);
		couponList.setFooterDividersEnabled(false);
		couponList.addFooterView(loadmoreView);

		couponAdapter = new CouponAdapter(this);
		couponAdapter.setListView(couponList);
		couponList.setAdapter(couponAdapter);

		couponList
				.setOnItemClickListener(new MerCouponItemClickListener(this));

		coupons = new ArrayList();

		new MerCouponLoadTask(MerCouponListActivity.this, this, "", "正在加载...")
				.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
