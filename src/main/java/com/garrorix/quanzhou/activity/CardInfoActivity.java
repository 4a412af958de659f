/*
 * Shows the details of one discount. onCreate reads discID and merName from the extras, shows the
 * merchant name and starts CardInfoLoadTask with this activity. The view fields are not looked up
 * here.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

public class CardInfoActivity extends ExActivity {

	LinearLayout detailLayout;
	TextView nameView;
	TextView priceView;
	TextView addressView;
	TextView validityView;
	LinearLayout ruleLayout;
	TextView usageView;

	int discountId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.card_info);
		
		Bundle bundle = this.getIntent().getExtras();
		// Without extras the discount id is 0 and the shown name is empty.
		this.discountId = bundle != null ? bundle.getInt("discID") : 0;

		TextView text = (TextView) this.findViewById(R.id.tvCardMerName);
		text.setText(bundle != null ? bundle.getString("merName") : "");
		
		new CardInfoLoadTask(this, this).execute();
	}
}
