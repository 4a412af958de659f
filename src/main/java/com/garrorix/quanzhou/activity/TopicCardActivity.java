/*
 * Shows the cards of one pack, chosen by the "packID" extra, in a list, or shows an empty view
 * when the pack id is 0.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.PackContent;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.ActivityAdapter;

public class TopicCardActivity extends ExActivity{
	
	ListView listView;
	ActivityAdapter adapter;
	RequestFactory loader;

	private View footerView;
	
	TextView titleView; 
	LinearLayout emptyView;
	
	int packId = -1;
	PackContent[] cards;
	
	boolean showDetail = true;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.topic_card);
		
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when "packID" is missing, so a missing id ends in the empty view; the
		// intent must carry extras, because bundle is used without a null check.
		packId = bundle.getInt("packID");
		
		titleView = (TextView)findViewById(R.id.tvTitle);
		emptyView = (LinearLayout)findViewById(R.id.tvNoData);
		listView  = (ListView)findViewById(R.id.myList);
		
		listView.setDividerHeight(0);
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);			
		footerView.setVisibility(View.GONE);
		listView.setFooterDividersEnabled(false);
        // The footer is added before setAdapter, as older Android versions require, and stays
        // hidden, with its load-more bar swapped for the no-more view.
        listView.addFooterView(footerView); 
        
        findViewById(R.id.llyLoadMoreBar).setVisibility(View.GONE);
        findViewById(R.id.llyLoadMoreNull).setVisibility(View.VISIBLE);
      
        adapter = new ActivityAdapter(this);
        listView.setAdapter(adapter);

		listView.setOnItemClickListener(new TopicCardItemClickListener(this));
			
		// The mere presence of "fromAct", whatever its value, turns off showDetail and changes the
		// title.
		if(bundle.containsKey("fromAct")){
			showDetail = false;
			titleView.setText("信用卡特惠");
		}

		if(packId==0){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			new TopicCardLoadTask(this, this, "请稍候", "").execute();
		}
	}

}
