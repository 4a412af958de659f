/*
 * Shows a city's group-buy deals, either as a list or as a large-image gallery, with optional
 * area, category and sort filters. Both views and their adapters draw on the one shared dealList.
 * onCreate finds the views and reads the optional merchant, title and isGroup extras. It builds
 * the filter trees from AppManager's cached data when that data exists, attaches listeners, and
 * then either shows the empty state or starts GrouponListLoadTask. The static helpers take the
 * activity as an argument and change its fields. onDealsLoaded appends each loaded page and, on
 * the first load, picks the display mode. refresh clears everything and reloads from page 1.
 * toggleShowMode swaps the visible view, and openDeal starts a detail screen or a web page for a
 * tapped deal.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrorix.model.Area;
import com.garrorix.model.Category2;
import com.garrorix.model.DealDetail;
import com.garrorix.model.ListResponse;
import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.DealAdapter;
import com.garrorix.quanzhou.adapter.FilterAdapter;
import com.garrorix.quanzhou.adapter.FilterAdapter2;
import com.garrorix.quanzhou.adapter.FilterAdapter3;
import com.garrorix.quanzhou.adapter.GrouponGalleryAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.MyGallery3;

import java.util.ArrayList;
import java.util.List;

public class GrouponActivity extends ExActivity{

	boolean firstPage = true;
	boolean categoryTopLevel = true;
	boolean skipCategorySelect = false;

	FilterAdapter areaAdapter;
	FilterAdapter2 sortAdapter;
	FilterAdapter3 categoryAdapter;

	Category2 [] categories;
	Area [] areas;
	/**
	 * categoryList and areaList are the backing lists of categoryAdapter and areaAdapter;
	 * buildCategoryTree and buildAreaTree fill them.
	 */
	ArrayList categoryList;
	ArrayList filterList;
	ArrayList areaList;
	ArrayList orderList;
	LinearLayout spinnerBar;

	// UI 控件
	private TextView titleView;
	ListView nearbyList;
	LinearLayout loadMoreBar;
	LinearLayout loadMoreNull;
	ImageView topButton;
	ImageView switchButton;			// 显示模式图标
	Spinner rangeSpinner;			// 查找范围
	Spinner categorySpinner;		// 分类
	private Spinner orderSpinner;	// 排序方式
	LinearLayout noDataLayout;
	ImageView noDataImage;
	TextView noDataText;

	// 页面切换按钮（列表、图片）
	LinearLayout showModeButton;

	/**
	 * Both listAdapter and galleryAdapter are built over this same list, so any change here must
	 * be followed by notifying whichever adapter is showing.
	 */
	ArrayList dealList;

	DealAdapter listAdapter;

	// 大图模式
	MyGallery3 gallery;	
	GrouponGalleryAdapter galleryAdapter;

	//     -------------- 客户端状态控制标志 ------------------

	// loaders
	RequestFactory loader;

	// 等待对话框
	ProgressDialog progressDialog;

	// 当前请求的页索引
	int pageIndex;

	// 是否正在加载
	boolean loading;

	// first select 
	boolean firstSelect = true;
	boolean areaTopLevel = true;
	boolean skipAreaSelect = false;

	// 查询参数
	int selectedRange = -1;
	int selectedArea = -1;

	// 排序选项
	static final Integer []sortValues = {0,1};
	/**
	 * Parallel to sortValues: label index 0 goes with value 0, so the default selectedOrder of
	 * sortValues[0] matches the preselected first label, 人气优先.
	 */
	private static final String[] sortLabels = { "人气优先", "距离优先"};

	// 当前的排序键值
	int selectedOrder = sortValues[0];
	boolean dataLoaded = false; //数据是否加载过了

	// 是否为列表模式
	boolean listMode = false;

	// 作为一次请求开始的页码
	int pageNo = 1;

	// 偏移量
	int pageOffset = 0;

	private View footerView;

	boolean refreshing;

	// 商家ID
	int merchantId = -1;

	/**
	 * Set to false by onDealsLoaded after it picks the display mode once, so later pages keep the
	 * mode the user chose.
	 */
	boolean firstLoad = true;

	private String title = "团购";

	/**
	 * From the isGroup extra. When it is 0, onCreate starts no request and shows the empty-state
	 * layout straight away.
	 */
	private int groupFlag = 0;

	static void clearFirstSelect(GrouponActivity activity) {
		activity.firstSelect = false;
	}

	static void clearFirstPage(GrouponActivity activity) {
		activity.firstPage = false;
	}

	/**
	 * 切换列表、大图模式
	 */
	static void toggleShowMode(GrouponActivity activity) {
		// Each branch notifies the adapter of the view it is about to show. onDealsLoaded only
		// notifies the visible one, so the hidden adapter may not yet reflect the rows added to
		// dealList.
		if (activity.listMode) {
			activity.listMode = false;
			activity.nearbyList.setVisibility(View.GONE);
			activity.gallery.setVisibility(View.VISIBLE);
			activity.galleryAdapter.notifyDataSetChanged();
			// The top button is hidden on entering gallery mode, and this method does not show it
			// again on return to list mode.
			activity.topButton.setVisibility(View.GONE);
			activity.switchButton.setImageResource(R.drawable.icon_lie);
		} else {
			activity.listMode = true;
			activity.nearbyList.setVisibility(View.VISIBLE);
			activity.gallery.setVisibility(View.GONE);
			activity.listAdapter.notifyDataSetChanged();
			activity.switchButton.setImageResource(R.drawable.icon_big);
		}
	}

	/**
	 * 团购数据加载完成
	 */
	static void onDealsLoaded(GrouponActivity activity, ListResponse result) {
		activity.dataLoaded = true;
		// Appends rather than replaces, so pages build up in dealList; only refresh clears it.
		activity.dealList.addAll(result.getList());
		// Since the new page has already been appended, a size of 0 means nothing at all has
		// loaded for the current filters.
		if (activity.dealList.size() == 0) {
			// On a plain first visit with no merchant, the full empty state with its image is
			// shown and the filter bar is hidden. After a refresh, or for a merchant, only the
			// text appears and the filters stay usable.
			if (!activity.refreshing && activity.merchantId == -1) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataImage.setVisibility(View.VISIBLE);
				activity.noDataText.setText(activity.getString(R.string.no_show_data));
				activity.spinnerBar.setVisibility(View.GONE);
			} else {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataImage.setVisibility(View.GONE);
				activity.noDataText.setText("对不起，暂无数据");
			}
		} else {
			activity.noDataLayout.setVisibility(View.GONE);
		}

		// 首次加载时决定显示模式
		if (activity.firstLoad) {
			activity.firstLoad = false;
			// Merchant mode always uses the list. In this branch the switch icon is not updated
			// and the mode button stays hidden.
			if (-1 != activity.merchantId) {
				activity.listMode = true;
				activity.nearbyList.setVisibility(View.VISIBLE);
				activity.gallery.setVisibility(View.GONE);
			} else {
				// The server's mode value picks the starting view: 1 gives the list; any other
				// value, such as 0 or 2, gives the gallery.
				if (1 == result.getMode()) {
					activity.listMode = true;
					activity.nearbyList.setVisibility(View.VISIBLE);
					activity.gallery.setVisibility(View.GONE);
					activity.switchButton.setImageResource(R.drawable.icon_big);
				} else {
					activity.listMode = false;
					activity.nearbyList.setVisibility(View.GONE);
					activity.gallery.setVisibility(View.VISIBLE);
					activity.switchButton.setImageResource(R.drawable.icon_lie);
				}
				// The mode button appears only if the first response held deals, so an empty first
				// load never shows it.
				if (activity.dealList.size() != 0) {
					activity.showModeButton.setVisibility(View.VISIBLE);
				}
			}
		}

		// Only the adapter of the visible view is notified; toggleShowMode notifies the other one
		// when the user switches.
		if (activity.listMode) {
			activity.listAdapter.notifyDataSetChanged();
		} else {
			activity.galleryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 打开团购详情或网页
	 */
	static void openDeal(GrouponActivity activity, int position) {
		DealDetail item = (DealDetail) activity.dealList.get(position);
		// isWeb 0 opens screen index 48 with the deal id. isWeb 1 opens screen index 60 with the
		// wap URL and the merchant name as title. Any other value only shows a toast.
		if (item.getIsWeb() == 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("grouponID", item.getId());
			AppManager.INSTANCE.startActivityByIndex(48, bundle);
		} else if (item.getIsWeb() == 1) {
			// The wap value must be longer than 7 characters; a non-null string of 7 characters or
			// fewer falls through to the toast.
			if (item.getWap() != null && item.getWap().length() > 7) {
				Bundle bundle = new Bundle();
				bundle.putString("web_url", item.getWap());
				bundle.putString("title", item.getMer());
				AppManager.INSTANCE.startActivityByIndex(60, bundle);
			} else {
				AppManager.showToast("暂未内容", new Object[0]);
			}
		} else {
			AppManager.showToast("暂未内容", new Object[0]);
		}
	}

	/**
	 * 清空列表并重新加载
	 */
	static void refresh(GrouponActivity activity) {
		// refreshing is set before the reload so that onDealsLoaded shows the text-only empty
		// message and keeps the filter bar visible.
		activity.refreshing = true;
		activity.dealList.clear();
		// Both adapters are notified because both are bound to the list that was just cleared.
		activity.galleryAdapter.notifyDataSetChanged();
		activity.listAdapter.notifyDataSetChanged();
		activity.noDataLayout.setVisibility(View.GONE);
		activity.topButton.setVisibility(View.GONE);
		// Paging starts again from page 1 at offset 0, so the reload does not continue from where
		// earlier pages stopped.
		activity.pageNo = 1;
		activity.pageOffset = 0;
		new GrouponListLoadTask(activity, true).execute(new Void[]{null});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.groupon_main);
		
		showModeButton = (LinearLayout) findViewById(R.id.btnCShowMode);
		nearbyList = (ListView) findViewById(R.id.nearbyListView);
		gallery = (MyGallery3) findViewById(R.id.gyGroupon);

		Bundle b = getIntent().getExtras();

		// Extras are optional. Without them, merchantId stays -1, the title stays 团购, and
		// groupFlag stays 0, so no request is made.
		if (b != null) {
			if (b.containsKey("merID")) {
				merchantId = b.getInt("merID");
			}
			if (b.containsKey("mTitle")) {
				title = b.getString("mTitle");
			}
			if(b.containsKey("isGroup")){
				groupFlag = b.getInt("isGroup");
			}
		}

		this.titleView = (TextView) this.findViewById(R.id.tvTitle);
		this.titleView.setText(title);
		switchButton = (ImageView) findViewById(R.id.ivChange);
		noDataLayout = (LinearLayout) findViewById(R.id.tvNoData);
		noDataImage = (ImageView) findViewById(R.id.tvDis_img);
		noDataText = (TextView) findViewById(R.id.tvDis_text);
		rangeSpinner = (Spinner) findViewById(R.id.spRange);
		categorySpinner = (Spinner) findViewById(R.id.spCategory);
		orderSpinner = (Spinner) findViewById(R.id.spOrder);

		//----------下拉框排序--------------------
		sortAdapter = new FilterAdapter2(this, sortLabels);
		sortAdapter.setSelectedIndex(0);
		orderSpinner.setAdapter(sortAdapter);
		orderSpinner.setSelection(0, true);
		//--------------------------------

		// try to get from global cache
		if(AppManager.INSTANCE.getCategoryList() != null && AppManager.INSTANCE.getCategoryList().length > 0){
			try {
				categories = AppManager.INSTANCE.cloneCategoryList();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

		if(AppManager.INSTANCE.getAreaList() != null && AppManager.INSTANCE.getAreaList().length > 0){
			try {
				areas = AppManager.INSTANCE.cloneAreaList();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

		// These lists must exist before buildCategoryTree and buildAreaTree run, because both
		// methods append to them.
		categoryList = new ArrayList();
		filterList = new ArrayList();
		areaList = new ArrayList();
		orderList = new ArrayList();

		// 分类树已加载
		if (categories == null || categories.length == 0) {
			categorySpinner.setOnTouchListener(categoryTouchListener);
		} else {
			buildCategoryTree();
		}

		// 城区信息已加载
		if (areas == null || areas.length == 0) {
			rangeSpinner.setOnTouchListener(rangeTouchListener);
		} else {
			buildAreaTree();
		}

		// 排序
		orderSpinner.setOnItemSelectedListener(new GrouponCategorySelectListener(this));
		categoryAdapter = new FilterAdapter3(this, categoryList);
		categoryAdapter.setSelectedIndex(0);
		categorySpinner.setAdapter(categoryAdapter);

		areaAdapter = new FilterAdapter(this, areaList);
		areaAdapter.setSelectedPosition(0);
		rangeSpinner.setAdapter(areaAdapter);


		rangeSpinner.setOnItemSelectedListener(new GrouponSubCategorySelectListener(this));

		categorySpinner.setOnItemSelectedListener(new GrouponAreaSelectListener(this)); 

		nearbyList.setDividerHeight(0);

		// 列表加载更多控件(底部带有横线)
		footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null); 
		nearbyList.setFooterDividersEnabled(false); 
		// The footer is added before nearbyList.setAdapter further down, which older ListView
		// versions require.
		nearbyList.addFooterView(footerView);

		// 列表加载更多控件栏
		loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
		loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);
		loadMoreBar.setVisibility(View.GONE);
		loadMoreNull.setVisibility(View.VISIBLE);
		spinnerBar = (LinearLayout) findViewById(R.id.llSpinner);
		
		// In merchant mode the filter spinners are hidden from the start.
		if(merchantId != -1){
			spinnerBar.setVisibility(View.GONE);
		}

		// 加载更多控件事件
		footerView.setOnClickListener(new GrouponNoOpClickListener(this));

		// 首页列表适配器
		dealList = new ArrayList();
		listAdapter = new DealAdapter(GrouponActivity.this, dealList, nearbyList);
		nearbyList.setAdapter(listAdapter);
		nearbyList.setOnItemClickListener(new GrouponItemClickListener(this));

		// Gallery（大图）
		gallery.setUnselectedAlpha(1.1f);
		galleryAdapter = new GrouponGalleryAdapter(GrouponActivity.this, dealList, gallery);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemSelectedListener(new GrouponPagingSelectListener(this));

		// gallery选中事件
		gallery.setOnItemClickListener(new GrouponGridItemClickListener(this));

		nearbyList.setOnScrollListener(new GrouponScrollListener(this));

		topButton = (ImageView)findViewById(R.id.btnTop);
		topButton.setOnClickListener(new GrouponHideClickListener(this));

		showModeButton.setOnClickListener(new GrouponShowModeClickListener(this));

		// 正式开始加载数据
		handler = new GrouponMessageHandler(this);

		// When groupFlag is 0, this repeats onDealsLoaded's empty-state choice without a request.
		// Because refreshing is still false here, only merchantId decides between the full state
		// and the text-only state.
		if(groupFlag == 0){
			if(refreshing == false && merchantId == -1){
				noDataLayout.setVisibility(View.VISIBLE);
				noDataImage.setVisibility(View.VISIBLE);
				noDataText.setText(getString(R.string.no_show_data));
	            spinnerBar.setVisibility(View.GONE);
	        }else{
	            noDataLayout.setVisibility(View.VISIBLE);
	            noDataImage.setVisibility(View.GONE);
	            noDataText.setText("对不起，暂无数据");
	        }
		}else{
    		GrouponListLoadTask task = new GrouponListLoadTask(this, true);
    		task.execute();
    	}
	}

	/**
	 * 刷新栏目树
	 */
	final void buildCategoryTree(){

		// Builds a two-level menu. A top 全部分类 entry (id -1, empty child list) is followed by each
		// top category, and each category's child list holds a 全部分类 entry, a copy of the category,
		// and then its subcategories. For example, A with subcategories a1 and a2 gives
		// categoryList [全部分类, A] and A's children [全部分类, A copy, a1, a2]; nullLen is 0, 1 and 2 in
		// that order.
		Category2 all = new Category2();
		all.setId(-1);
		all.setName("全部分类");
		all.setNullLen(0);
		all.setCategoryArrayList(new ArrayList());
		categoryList.add(all);

		// Appends to categoryList, so each call adds another full set of entries on top of
		// whatever is already there.
		for(Category2 c2:categories){

			ArrayList childList = new ArrayList();

			Category2 all2 = new Category2();
			all2.setId(-1);
			all2.setName("全部分类");
			all2.setNullLen(0);
			childList.add(all2);

			// 第二级
			Category2 r2 = new Category2();
			r2.setId(c2.getId());
			r2.setName(c2.getName());
			r2.setNullLen(1);
			childList.add(r2);

			// 第三级
			Category2[] cc = c2.getCategoryList();

			for(Category2 c3:cc){
				// This changes the subcategory objects held in categories itself and does not copy
				// them.
				c3.setNullLen(2);
				childList.add(c3);
			}

			c2.setNullLen(1);
			c2.setCategoryArrayList(childList);
			categoryList.add(c2);
		}

		if(categoryAdapter != null){
			categoryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新城区列表
	 */
	final void buildAreaTree(){

		// Same shape as buildCategoryTree, but with one level fewer. For example, area X gives
		// areaList [全部区域, X] and X's children [全部区域, X copy].
		Area all = new Area();
		all.id = -1;
		all.name = "全部区域";
		all.setNullLen(0);
		all.setAreaArrayList(new ArrayList());
		areaList.add(all);

		for(Area c2:areas){

			ArrayList childList = new ArrayList();

			Area all2 = new Area();
			all2.id = -1;
			all2.name = "全部区域";
			all2.setNullLen(0);
			childList.add(all2);

			// 第二级
			Area r2 = new Area();
			r2.id = c2.id;
			r2.name = c2.name;
			r2.setNullLen(1);
			childList.add(r2);

			c2.setNullLen(1);
			c2.setAreaArrayList(childList);
			areaList.add(c2);
		}

		if(areaAdapter != null){
			areaAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 分类数据未加载时的触摸处理
	 */
	View.OnTouchListener categoryTouchListener = new GrouponLoadTouchListener(this);
	
	/**
	 * 区域数据未加载时的触摸处理
	 */
	View.OnTouchListener rangeTouchListener = new GrouponSecondaryTouchListener(this);

	/**
	 * Public and static so that another screen can set it. onResume clears it before showing the
	 * dialog, so the prompt appears once per set.
	 */
	public static boolean purchaseSuccess = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		// The success prompt needs both a nonzero AppManager.MY_PID and the flag.
		if (AppManager.MY_PID != 0 && purchaseSuccess) {
			purchaseSuccess = false;
			new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("团购成功，马上使用？")
			.setPositiveButton("关闭", new GrouponDismissClickListener(this))
			.setNegativeButton("马上使用", new GrouponDialogClickListener(this))
			.show();
		}
	}
}
