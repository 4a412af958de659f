/*
 * Shows the branch merchants of one group-buy deal in a ListView backed by branchList through
 * NearbyAdapter. The list has a load-more footer, a back-to-top button and a map button. onCreate
 * reads the deal id, merchant name, object type and position from the extras, and wires listener
 * classes that each take the activity. It then installs MerchantDetailHandler, clears
 * AppManager.tempMerchantList and starts MerchantListTask. The paging fields start at page 1 and
 * offset 0.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.model.BrandMerchants;
import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.NearbyAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

/** 
 * 团购分店
 */

public class GrouponBranchActivity extends ExActivity {
	
	View footerView;
	LinearLayout loadMoreBar;
	LinearLayout loadMoreNull;
	ImageView topButton;
	
	// 页面顶部
	private TextView titleView;
	private TextView mapButton;
	
	// 列表
	NearbyAdapter branchAdapter;
	
	// UI控件
	ListView branchListView;
	ProgressDialog progressDialog;
	
	int currentPage;
	boolean loading;
	
	RequestFactory loader;
	BrandMerchants merchantInfo;
	
	int offset = 0;

        // 请求的页码
	int pageNumber = 1;

	// mark the detail position
	int position = 1;

	/**
	 * Also the fallback in getInt("objType", 22), so the value stays 22 whether the extras or just
	 * that key are missing.
	 */
	int objectType = 22;
	
	
	// ---------------- 业务 ----------------
	
	ArrayList branchList = new ArrayList();
	
	// 团购ID
	int grouponId = -1;
	
	// 商家名称
	private String merchantName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.brand_branch);
		
		Bundle extras = getIntent().getExtras();
		
		if(extras != null){
			// If extras exist but have no grouponID, getInt returns 0 rather than keeping the -1
			// default.
			grouponId = extras.getInt("grouponID");
			merchantName = extras.getString("merName");
			objectType = extras.getInt("objType", 22);
			
			// 从参数传过来的位置
			if(extras.containsKey("pos")){
				position = extras.getInt("pos");
			}
		}
		
		branchListView = (ListView) findViewById(R.id.lvBrandBranch);
		branchListView.setVisibility(View.VISIBLE);
		
		// 分割线
		branchListView.setDivider(null);
		branchListView.setDividerHeight(0);
		
		branchAdapter = new NearbyAdapter(GrouponBranchActivity.this, branchList, branchListView);
		
		// 尾部加载更多
		footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null); 
		// The footer is added before setAdapter below, which older ListView versions require.
		branchListView.addFooterView(footerView);
		
		loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
		loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);
		loadMoreBar.setVisibility(View.GONE);
		loadMoreNull.setVisibility(View.VISIBLE);
		branchListView.setAdapter(branchAdapter);
		branchListView.setOnItemClickListener(new GrouponBranchItemClickListener(this));
		
		topButton = (ImageView)findViewById(R.id.btnTop);
		topButton.setOnClickListener(new GrouponBranchCloseClickListener(this));
		
		
		branchListView.setOnScrollListener(new BranchListScrollListener(this));
		
		titleView = (TextView) this.findViewById(R.id.tvTitle);
		titleView.setText(merchantName);
		
		mapButton = (TextView) findViewById(R.id.btnShowOnMap);
		mapButton.setOnClickListener(new MapClickListener(this));


		titleView.setText(merchantName);
		
		// The handler is set before the task below is started.
		handler = new MerchantDetailHandler(this);
		
		AppManager.tempMerchantList = null;
		
		MerchantListTask task = new MerchantListTask(this, true);
		task.execute();
	}
}
