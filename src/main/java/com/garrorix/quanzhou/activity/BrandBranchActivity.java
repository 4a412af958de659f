/*
 * Lists the branch merchants of one brand, whose id and name come from the "brandID" and
 * "brandName" intent extras, with an optional "pos". onCreate wires the list to a NearbyAdapter
 * over branches and adds item-click, scroll, top-button and map-button listeners. It then creates
 * a BrandBranchHandler, shows the loading cell and starts BrandBranchLoadTask. setLoadingState
 * switches between the loading cell and the list, so it can only run after contentLayer,
 * loadingView and branchListView are assigned. AppManager.tempMerchantList is cleared before
 * loading begins.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.NearbyAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

public class BrandBranchActivity extends ExActivity {
	private LinearLayout contentLayer;
	private View loadingView;
	private LayoutInflater inflater;

	TextView titleView;
	private TextView mapButton;

	ImageView topButton;
	ListView branchListView;
	private NearbyAdapter branchAdapter;

	RequestFactory apiClient;

	/**
	 * Stays -1 when the activity starts without extras.
	 */
	int brandId = -1;
	String brandName = null;

	ArrayList<Merchant> branches = new ArrayList<Merchant>();

	BrandMerchants branchList;

	/**
	 * Defaults to 1 unless the "pos" extra is present.
	 */
	int selectedPos = 1;

	/**
	 * 设置列表的加载状态
	 */

	final void setLoadingState(int state) {
		// Exceptions from these view calls are printed and swallowed rather than rethrown.
		try {
			switch (state) {
			// State -1 shows the loading cell and hides the list. State 2 removes the cell, shows
			// the list and refreshes the adapter. Any other value changes nothing.
			case -1:
				contentLayer.addView(loadingView);
				branchListView.setVisibility(View.GONE);
				break;
			case 2:
				contentLayer.removeView(loadingView);
				branchListView.setVisibility(View.VISIBLE);
				branchAdapter.notifyDataSetChanged();
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_branch);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			brandId = extras.getInt("brandID");
			brandName = extras.getString("brandName");

			if (extras.containsKey("pos"))
				selectedPos = extras.getInt("pos");
		}

		inflater = LayoutInflater.from(this);
		loadingView = inflater.inflate(R.layout.cell_loading, null);

		branchListView = (ListView) findViewById(R.id.lvBrandBranch);
		// Both calls are made so that no divider line is drawn between rows.
		branchListView.setDivider(null);
		branchListView.setDividerHeight(0);

		branchAdapter = new NearbyAdapter(this, branches, branchListView);
		branchListView.setAdapter(branchAdapter);

		branchListView
				.setOnItemClickListener(new BrandBranchItemClickListener(this));

		// 顶部箭头按钮
		topButton = (ImageView) findViewById(R.id.btnTop);
		topButton.setOnClickListener(new BrandBranchCloseListener(this));

		branchListView
				.setOnScrollListener(new BrandBranchScrollListener(this));

		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText(brandName);

		contentLayer = (LinearLayout) findViewById(R.id.changeLayer);
		mapButton = (TextView) findViewById(R.id.btnShowOnMap);
		mapButton.setOnClickListener(new MapOpenClickListener(this));
		handler = new BrandBranchHandler(this);

		// Called only after contentLayer and loadingView exist, so the loading cell is on screen
		// before the load task starts.
		setLoadingState(-1);

		AppManager.tempMerchantList = null;

		new BrandBranchLoadTask(this).execute(new Void[] { null });
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
