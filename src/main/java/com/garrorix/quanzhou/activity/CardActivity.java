/*
 * Lists a merchant's card discounts. onCreate reads merID and merName from the extras and can add
 * a header bar. It binds a CreditCardAdapter to an initially empty list and starts
 * CardListLoadTask to fill it. Item clicks, the header button and the feedback text each go to a
 * listener class that receives this activity.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends ExActivity {
	
	private RelativeLayout otherButton;
	private TextView feedBackText;

	ListView listView;
	CreditCardAdapter cardAdapter;
	int merchantId;
	String merchantName;
	String cardTypeName;
	/**
	 * The same list instance is given to cardAdapter, so entries added to it appear in the
	 * ListView once the adapter is refreshed.
	 */
	List cards;

	DialogInterface.OnClickListener dialogClickListener = new CardDialogClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.card);
		
		this.listView = (ListView) this.findViewById(R.id.lvCard);
		this.feedBackText = (TextView) findViewById(R.id.tv_feed_back);
		
		Bundle bunldeShowBar = this.getIntent().getExtras();
		// The header is added only when the showBar extra is true; otherwise otherButton stays
		// null.
		if (bunldeShowBar != null && bunldeShowBar.getBoolean("showBar", false)) {
			View headView = LayoutInflater.from(this).inflate(R.layout.header_show_bar, null);
			// The header is added before setAdapter, as older ListView versions require, and it
			// shifts item click positions by one.
			this.listView.addHeaderView(headView);
			this.otherButton = (RelativeLayout) headView.findViewById(R.id.btnOther);
			this.otherButton.setOnClickListener(new CardActionClickListener(this));
		}

		Bundle bundle = this.getIntent().getExtras();
		// Without extras the merchant id is 0 and the name is empty.
		this.merchantId = bundle != null ? bundle.getInt("merID") : 0;
		this.merchantName = bundle != null ? bundle.getString("merName") : "";

		TextView text = (TextView) this.findViewById(R.id.tvCardMerName);
		text.setText(this.merchantName);
		
		this.cards = new ArrayList();
		this.cardAdapter = new CreditCardAdapter(this, this.cards);
		this.listView.setAdapter(this.cardAdapter);
		this.listView.setOnItemClickListener(new CardDiscountItemClickListener(this));
		
		this.feedBackText.setOnClickListener(new CardOrderClickListener(this));
		new CardListLoadTask(this, this).execute();
	}
}
