/*
 * Discovery screen on the bottom bar: three tabs, a category gallery and two blocks of up to eight
 * text slots for hot keywords and areas. onCreate wires the listeners and starts two loading
 * tasks; showFindInfo then fills everything from findInfo, and fillBlock lays out each block and
 * may add a "更多" slot. onResume reloads only when needRefresh is set or the user's city has
 * changed, clearing the old data and hiding the slots first.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.model.Area;
import com.garrorix.model.Category;
import com.garrorix.model.ObjectRef;
import com.garrorix.model.SearchConfig;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.LeftGalleryAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.Gallery;

import java.util.List;

public class FindActivity extends ExBottomActivity {

	ProgressDialog progressDialog;

	LinearLayout errorLayout;
	LinearLayout mainLayout;

	LinearLayout tabLayout2;
	
	LeftGalleryAdapter categoryAdapter;
	Gallery categoryGallery;

	RelativeLayout keyBlock;
	RelativeLayout areaBlock;

	ImageView tab1Icon;
	ImageView tab2Icon;
	ImageView tab3Icon;
	
	TextView tab1Label;
	TextView tab2Label;
	TextView tab3Label;

	SearchConfig findInfo;
	ApiClient requestHelper;

	/**
	 * The eight slot ids per block, in display order; fillBlock looks each slot up inside the
	 * given block view by these ids.
	 */
	private int[] blockIds = { R.id.tv_find_block_1, R.id.tv_find_block_2,
			R.id.tv_find_block_3, R.id.tv_find_block_4, R.id.tv_find_block_5,
			R.id.tv_find_block_6, R.id.tv_find_block_7, R.id.tv_find_block_8 };

	/**
	 * City the current data was loaded for, compared on resume with the user's current city.
	 */
	private int cityId = -1;
	boolean needRefresh = false;
	public static boolean sLoaded = false;

	private View.OnClickListener tabClickListener = new FindItemClickListener(this);

	private View.OnClickListener blockClickListener = new FindKeyClickListener(this);

	private View.OnClickListener blockMoreListener = new FindAreaClickListener(this);

	// 打开"更多"列表页面；区域且支持商圈时进入商圈页面
	static void openMoreList(FindActivity activity, int index, String title) {
		Bundle bundle = new Bundle();
		bundle.putInt("indexStr", index);
		bundle.putString("titleStr", title);
		bundle.putInt("mode", 2);
		if (3 == index && 1 == activity.findInfo.showBiz) {
			AppManager.INSTANCE.startActivityByIndex(68, bundle);
		} else {
			AppManager.INSTANCE.startActivityByIndex(2, bundle);
		}
	}

	// 用加载到的数据填充标签页、分类和各区块
	static void showFindInfo(FindActivity activity) {
		activity.tab1Label.setText(((ObjectRef) activity.findInfo.findItemList.get(0)).name);
		activity.tab2Label.setText(((ObjectRef) activity.findInfo.findItemList.get(1)).name);
		activity.tab3Label.setText(((ObjectRef) activity.findInfo.findItemList.get(2)).name);
		activity.tab1Icon.setImageLevel(((ObjectRef) activity.findInfo.findItemList.get(0)).id);
		activity.tab2Icon.setImageLevel(((ObjectRef) activity.findInfo.findItemList.get(1)).id);
		activity.tab3Icon.setImageLevel(((ObjectRef) activity.findInfo.findItemList.get(2)).id);
		activity.tab1Icon.setTag(Integer.valueOf(((ObjectRef) activity.findInfo.findItemList.get(0)).id));
		activity.tab2Icon.setTag(Integer.valueOf(((ObjectRef) activity.findInfo.findItemList.get(1)).id));
		activity.tab3Icon.setTag(Integer.valueOf(((ObjectRef) activity.findInfo.findItemList.get(2)).id));
		activity.categoryAdapter = new LeftGalleryAdapter(activity.findInfo.catList, activity);
		activity.categoryGallery.bindAdapter(activity.categoryAdapter);
		activity.fillBlock(activity.findInfo.keyList, activity.keyBlock, 1, "热门关键字");
		activity.fillBlock(activity.findInfo.areaList, activity.areaBlock, 3, "区域");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find);

		categoryGallery = (Gallery) findViewById(R.id.left_gy_find);
		mainLayout = (LinearLayout) findViewById(R.id.lly_find_main);
		keyBlock = (RelativeLayout) findViewById(R.id.find_block_key);
		areaBlock = (RelativeLayout) findViewById(R.id.find_block_area);
		errorLayout = (LinearLayout) findViewById(R.id.lly_net_failed);
		cityId = AppManager.INSTANCE.getUser().cityID;
		requestHelper = new ApiClient();

		tabLayout2 = (LinearLayout) findViewById(R.id.lly_find_tab);

		tab1Label = (TextView) findViewById(R.id.tv_tab1);
		tab2Label = (TextView) findViewById(R.id.tv_tab2);
		tab3Label = (TextView) findViewById(R.id.tv_tab3);

		tab1Icon = (ImageView) findViewById(R.id.iv_tab1);
		tab2Icon = (ImageView) findViewById(R.id.iv_tab2);
		tab3Icon = (ImageView) findViewById(R.id.iv_tab3);

		tab1Icon.setOnClickListener(tabClickListener);
		tab2Icon.setOnClickListener(tabClickListener);
		tab3Icon.setOnClickListener(tabClickListener);

		errorLayout.setOnClickListener(new FindLoadClickListener(this));

		((LinearLayout) findViewById(R.id.lly_btn_cats_more))
				.setOnClickListener(new FindCategoryClickListener(this));

		categoryGallery.setOnSelectListener(new FindCategorySelectListener(this));

		((LinearLayout) findViewById(R.id.searchBtn))
				.setOnClickListener(new FindActivityClickListener(this));

		// Assigned before either loading task is started.
		handler = new FindActivityHandler(this);

		new FindActivityLoadDataTask(this).execute();
		new FindActivityLoadTask(this).execute((Void) null);
	}

	/**
	 * Fills up to eight slots from a list of Category items, tagging each with its position; type
	 * 1 uses blockClickListener, any other type blockMoreListener. block2 is shown from four items
	 * on, except for a type-1 block with exactly four.
	 */
	final void fillBlock(List result, View view, int type, String name) {
		int count = result.size();
		LinearLayout block2 = (LinearLayout) view.findViewById(R.id.block2);
		if (count >= 4) {
			block2.setVisibility(View.VISIBLE);
		} else {
			block2.setVisibility(View.GONE);
		}
		int i = 0;
		for (; i < (count < 8 ? count : 8); i++) {
			TextView item = (TextView) view.findViewById(blockIds[i]);
			item.setVisibility(View.VISIBLE);
			item.setText(((Category) result.get(i)).name);
			item.setTag(Integer.valueOf(i));
			if (1 == type) {
				item.setOnClickListener(blockClickListener);
			} else {
				item.setOnClickListener(blockMoreListener);
			}
		}
		int j;
		// j is the slot for "更多": the first empty slot, or the last slot when the list fills all
		// eight.
		if (i >= 8) {
			j = 7;
		} else {
			j = i;
		}

		if (4 == count && 1 == type) {
			block2.setVisibility(View.GONE);
		}
		// Type 1 gets "更多" only with eight or more items, other types always. E.g. 10 keywords
		// fill slots 0 to 7 and slot 7 is then relabelled "更多" with a new listener; 5 areas fill 0
		// to 4 and slot 5 becomes "更多"; an empty area list still gets "更多" in slot 0.
		if ((count >= 8) || (1 != type)) {
			TextView textView = (TextView) view.findViewById(blockIds[j]);
			textView.setVisibility(View.VISIBLE);
			textView.setText("更多");
			textView.setOnClickListener(new FindActivityItemClickListener(this, type, name));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Nothing reloads while AppManager.MY_PID is 0.
		if (AppManager.MY_PID != 0) {
			if ((!needRefresh)
					&& (cityId == AppManager.INSTANCE.getUser().cityID)) {
				return;
			}

			if (cityId != AppManager.INSTANCE.getUser().cityID) {
				// A city change also drops the cached area list in AppManager.
				AppManager.INSTANCE.setAreaList((Area[]) null);
			}

			findInfo = null;
			cityId = AppManager.INSTANCE.getUser().cityID;
			int i = 0;
			// INVISIBLE rather than GONE keeps the slots' space in the layout while new data
			// loads.
			for (; i < 8; i++) {
				((TextView) keyBlock.findViewById(blockIds[i]))
						.setVisibility(View.INVISIBLE);

				((TextView) areaBlock.findViewById(blockIds[i]))
						.setVisibility(View.INVISIBLE);

			}
			// Only FindActivityLoadTask reruns here; FindActivityLoadDataTask is started only from
			// onCreate.
			new FindActivityLoadTask(this).execute();
		}
	}
}
