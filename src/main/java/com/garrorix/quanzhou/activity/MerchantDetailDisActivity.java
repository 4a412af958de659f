/*
 * Shows a title and a block of text handed in by the caller. onCreate reads the optional extras
 * iShowTitle and iShowValue into the top title and the body text views. A missing key, or no
 * extras bundle at all, leaves that view showing the empty string the field starts with.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

/**
 * 商户详情 标题与文字内容
 */
public class MerchantDetailDisActivity extends ExActivity{
	private String showTitle = "";
	private String showValue = "";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_detail_dis);
		// 取出 页面传递来的数据 标识
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
   
            // 展示标题
            if (bundle.containsKey("iShowTitle")) {
            	showTitle = bundle.getString("iShowTitle");
            }
            // 展示的内容
            if (bundle.containsKey("iShowValue")) {
            	showValue = bundle.getString("iShowValue");
            }
            
        }
		// 标题
        TextView tvTopTitle = (TextView) findViewById(R.id.tvTopTitle);
        tvTopTitle.setText(showTitle);
        
        // 文本内容
        TextView tvDis = (TextView) findViewById(R.id.tvDis);
        tvDis.setText(showValue);
        
	}
}
