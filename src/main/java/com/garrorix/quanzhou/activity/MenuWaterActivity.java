/*
 * Shows one merchant's dishes as a two-column waterfall inside a pull-to-refresh scroll view, with
 * a category sidebar and a sliding-drawer cart. The dish, category and cart lists and the cart
 * totals are static, so they outlive one instance of the screen and other screens can read them.
 * onCreate either starts a fresh session from the intent extras and runs MenuWaterLoadTask, or
 * reuses the static data through showCategory, which fills the waterfall via loadDishes. Taps go
 * through toggleDish, which edits selectedDishes, removedDishes, checkedNum and totalMoney
 * together. onPause starts SyncOrderThread, and onResume rebuilds the cart state when needReload
 * was set.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.CategoryGroup2;
import com.garrorix.model.Item;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.MyCartAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.ExpandSlidingDrawer;
import com.garrorix.quanzhou.widget.MyScrollView;
import com.garrorix.quanzhou.widget.PullToRefreshScrollView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class MenuWaterActivity extends ExActivity{
	private ExpandSlidingDrawer mSlidingDrawer;
	/**
	 * Static, so it keeps the last merchant id across launches; it is replaced only when the
	 * intent extras carry a merID key.
	 */
	public static int	merId = 2973;
	/**
	 * Static and shared; onCreate replaces these with empty lists only when the intent has extras,
	 * otherwise the contents left by an earlier run are reused.
	 */
	public static ArrayList<CategoryGroup2>	categories;
	public static ArrayList<Item>	dishes;
	public static ArrayList<Item>	selectedDishes;	//抽屉里的数据源
	/**
	 * Keyed by the dish id as a string, so removing the same dish twice keeps one entry;
	 * buildOrderString writes every key with quantity 0.
	 */
	public static HashMap	removedDishes;	//数量为0的单品
	private int pageIndex;
	private long lastSlideTime = 0;
	public static int actFromKey = 0;
	public static int sentinelCount = 0;
	/**
	 * loadItemImages fetches a dish picture only when the dish's myIndex is below this value.
	 */
	int maxImageIndex = 999;	//for image loading 
	/**
	 * resetColumns sets this back to 12, but showCategory overwrites it with the full dish count
	 * before its first load.
	 */
	int dishCount = 12;	//items loaded per cycle for waterfall 
	private ImageView btnWaterfall;
	private ImageView btnList;
	private ListView contentList;
	private ImageView btnTop;
	private MyScrollView scrollView;
	LinearLayout waterfallContainer;
	ArrayList<LinearLayout> columnLayouts;
	private LinearLayout changeLayer;
	/**
	 * Index into categories; updateCategoryArrows uses it to pick the neighbouring category names.
	 */
	public static int currentCatIndex = 0;
	private Animation slideAnimation;
	private LinearLayout allLayout;
	private int slideWidth;
	private MenuWaterSlideAnimListener slideListener;
	LinearLayout maskView;
	int columnCount = 2;
	/**
	 * resetColumns allocates these per-column arrays with columnCount entries; tops and bottoms
	 * start at -1, sizes and heights at 0.
	 */
	int[] columnBottoms;
	int[] columnTops;
	private int[] columnHeightsA;
	int[] columnSizes;
	HashMap[] columnMaps = null;
	int columnStart = 0;
	int columnEnd = 0;
	int scrollState = 0;
	int lastScrollY = 0;
	boolean slideOpen = false;
	/**
	 * Cleared by openDishDetail and set again in onResume, so only one detail screen opens per
	 * visit.
	 */
	boolean canOpenDetail = true;
	private boolean resumed;
	private boolean fromCategoryMode = false;
	boolean orderChanged = false;
	StringBuilder orderText;
	boolean atTop = true;
	RelativeLayout drawerHandle;
	TextView btnBack;
	TextView btnTopRight;
	TextView tvMes;
	TextView tvCheckNum;
	TextView tvCheckMoney;
	/**
	 * checkedNum counts cart lines, one per single dish or selected sub-item, not quantities;
	 * totalMoney sums price times quantity.
	 */
	public static int checkedNum = 0;
	public static double totalMoney = 0;
	private int initialColumnCount = 2;
	int loadedFrom = 0;
	int loadedCount = 0;
	private LinearLayout sidebarLayout;
	TextView tvSidebar;
	private LinearLayout cleanUpLayout;
	ProgressDialog progressDialog = null;
	MyCartAdapter dishAdapter;
	/**
	 * Caches tip icons by tip name so each icon is fetched only once; loadItemImages fills it.
	 */
	HashMap<String, Bitmap> tipImages = new HashMap<String, Bitmap>();	//温馨提示
	/**
	 * Set by toggleDish before showDialog, then read by onCreateDialog to find the combo whose
	 * sub-items to list.
	 */
	int clickedIndex = -1;	//被点击行的dishes的下标
	boolean needReload = false;
	boolean closeDrawerOnResume = false;
	View.OnClickListener itemClickListener = new MenuWaterItemClickListener(this);
	View.OnLongClickListener itemLongClickListener = new ItemLongClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_list);
		
		//取得merId（即商铺id），actFromKey等值
    	Bundle extras = getIntent().getExtras();
    	// Extras mean a fresh launch, so the counters and shared lists are reset; no extras means
    	// the screen is returning to data already loaded and shows it directly.
    	if(extras != null) {
	    	if(extras.containsKey("merID")) {
	    		merId = extras.getInt("merID");
	    	}
	    	
	    	if(extras.containsKey("act_from_key")) {
	    		actFromKey = extras.getInt("act_from_key");
	    	}else{
	    		// Reset to 0 when the key is absent, so a value from an earlier launch does not
	    		// carry over.
	    		actFromKey = 0;
	    	}
	    	
	    	checkedNum = 0;
	    	totalMoney = 0;
	    	sentinelCount = 0;
	    	currentCatIndex = 0;
	    	categories = new ArrayList<CategoryGroup2>();
	    	dishes = new ArrayList<Item>();
	    	selectedDishes = new ArrayList<Item>();
	    	removedDishes = new HashMap();
    	}else{
    		fromCategoryMode = true;
    	}
    	
    	// Reused by every buildOrderString call instead of allocating a new builder each time.
    	orderText = new StringBuilder(200);
    	
    	handler = new OrderUpdateHandler(this);
		
    	btnTopRight = (TextView) findViewById(R.id.btnTopRight);
		btnTopRight.setOnClickListener(new BackClickListener(this));
		
    	btnTop = (ImageView) findViewById(R.id.btnTop);
    	btnWaterfall = (ImageView) findViewById(R.id.btnWaterfall);
    	btnWaterfall.setTag(Integer.valueOf(1));
    	
    	btnList = (ImageView) findViewById(R.id.btnList);
    	btnList.setTag(Integer.valueOf(-1));
		btnList.setOnClickListener(new CloseClickListener(this));
		
    	mSlidingDrawer = (ExpandSlidingDrawer) findViewById(R.id.mSlidingDrawer);
    	mSlidingDrawer.setup();
    	mSlidingDrawer.setClickableViewIds(new int[]{R.id.cleanUp});
   		drawerHandle = (RelativeLayout) mSlidingDrawer.getHandle();
   		tvMes = (TextView) mSlidingDrawer.getContent().findViewById(R.id.tvMes);
   		
		//抽屉列表的数据源为selectedDishes
   		contentList = (ListView) mSlidingDrawer.getContent().findViewById(R.id.contentList);
   		
		LayoutInflater mInflater = LayoutInflater.from(this);
		View footerLayout = mInflater.inflate(R.layout.load_menu_footer80, null);
		contentList.setFooterDividersEnabled(false);	//取消底部分隔线
		// The footer is added before setAdapter because ListView on older Android versions rejects
		// addFooterView once an adapter is set.
		contentList.addFooterView(footerLayout);
		// Built on selectedDishes as it stands after the reset above, so in category mode the
		// drawer shows the cart kept from before.
		dishAdapter = new MyCartAdapter( selectedDishes, this);
   		      
    	contentList.setAdapter( dishAdapter);
    	btnBack = (TextView) mSlidingDrawer.getContent().findViewById(R.id.btnBack);
    	
    	mSlidingDrawer.setOnDrawerScrollListener(new DrawerScrollListener(this));
    	mSlidingDrawer.setOnDrawerOpenListener(new MenuWaterDrawerOpenListener(this));
    	mSlidingDrawer.setOnDrawerCloseListener(new MenuWaterDrawerCloseListener(this));
    	
    	cleanUpLayout = (LinearLayout) mSlidingDrawer.findViewById(R.id.cleanUp);    	
		//清空按钮
		cleanUpLayout.setOnClickListener(new CartClickListener(this));
		//购物车共计数量
    	tvCheckNum = (TextView) findViewById(R.id.tvCheckNum);
    	//总金额
    	tvCheckMoney = (TextView) findViewById(R.id.tvCheckMoney);
    	
    	//侧边栏按钮
    	sidebarLayout = (LinearLayout) findViewById(R.id.btnSidebar);
    		
    	tvSidebar = (TextView) findViewById(R.id.tvSidebar);    	

    	
    	//分类列表
    	changeLayer = (LinearLayout) findViewById(R.id.changeLayer); 
    	// Cleared before showCategory adds one sidebar row per category.
    	changeLayer.removeAllViews();
    	
    	//回到顶部按钮
    	btnTop = (ImageView) findViewById(R.id.btnTop);
    	    	
    	allLayout = (LinearLayout) findViewById(R.id.all);
    	
    	// Sidebar width of 160dp in pixels; moreclick and slideSidebar translate the page by this
    	// distance.
    	slideWidth = (int) AppManager.dpToPx(160);
    	slideListener = new MenuWaterSlideAnimListener(this, allLayout, slideWidth);
    	
    	maskView = (LinearLayout) findViewById(R.id.maskView);
    	maskView.setOnTouchListener(new SwipeTouchListener2(this));
    	maskView.setOnClickListener(new HideMenuClickListener(this));

    	pullRefresh = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
    	pullRefresh.setPullLabels("下拉浏览上一分类", "上拉浏览下一分类");
    	// The waterfall container is inflated separately and becomes the scroll view's only child.
    	scrollView = (MyScrollView) pullRefresh.getRefreshableView();
    	View wtView = LayoutInflater.from(this).inflate(R.layout.menu_waterfall_scroll, null);

    	waterfallContainer = (LinearLayout) wtView.findViewById(R.id.waterfall_container);
    	scrollView.addView(wtView);
    	
    	// Per the labels above, pulling down moves to the previous category and pulling up to the
    	// next.
    	pullRefresh.setOnRefreshListener(new CategorySwitchListener(this));
    	
    	//瀑布布局的列宽
    	columnWidth = AppManager.widthPixels / columnCount;
    	
    	// resetColumns must run first so the column arrays exist; rebuildColumns needs columnWidth
    	// from the line above.
    	resetColumns();
    	rebuildColumns();
    	//没有传入参数时直接显示已有的分类
    	if(fromCategoryMode) {
    		// Relies on categories being non-empty and currentCatIndex being valid from the
    		// earlier run.
    		showCategory();
    	}
    	else {
			new MenuWaterLoadTask(this,  this, "", "").execute();
    	}    	
    }
	
    //标记订单已改变
    static void markOrderChanged(MenuWaterActivity activity) {
    	activity.orderChanged = true;
    }
    
    //下次回到此页时重新整理数据
    static void requestReload(MenuWaterActivity activity) {
    	activity.needReload = true;
    }
    
    //生成订单字符串, 格式为 id:数量, 多项以逗号分隔
    static String buildOrderString(MenuWaterActivity activity) {
    	StringBuilder text = activity.orderText;
    	// The builder is shared across calls, so the previous string is cleared first.
    	text.setLength(0);
    	for (String key : (Set<String>) removedDishes.keySet()) {
    		text.append(key);
    		text.append(":0,");
    	}
    	for (Item d : selectedDishes) {
    		text.append(d.id);
    		text.append(":");
    		text.append(d.orderN);
    		text.append(",");
    	}
    	// Every entry ends with a comma, so deleting the last one trims only the trailing
    	// separator; -1 means nothing was written.
    	if (-1 != text.lastIndexOf(",")) {
    		text.deleteCharAt(text.lastIndexOf(","));
    	}
    	return text.toString();
    }
	
    //重置加载进度和各列的状态数组
    final void resetColumns() {
    	//重置已加载的商品数量, 重新加载
    	dishCount = 12;		//每次加载12件商品
    	loadedFrom = 0;
    	loadedCount = 0;
    	pageIndex = 0;
    	
    	columnSizes = new int[columnCount];
    	columnMaps = new HashMap[columnCount];
		columnBottoms = new int[columnCount];
		columnTops = new int[columnCount];
		columnHeightsA = new int[columnCount];
    	for (int i = 0; i < columnCount; i++) {
    		columnBottoms[i] = -1;
    		columnTops[i] = -1;
    		columnMaps[i] = new HashMap();
    	}
    }
    
    //把购物车中某项的数量同步到菜品列表和分类列表中
    static void syncOrderCount(int index) {
    	Item selected = selectedDishes.get(index);
    	if (selected.type == 2) {
    		//子单品: 同步到所属组合的子项中
    		for (int i = 0; i < dishes.size(); i++) {
    			if (selected.pid == dishes.get(i).id) {
    				for (int j = 0; j < dishes.get(i).nestedlist.size(); j++) {
    					if (selected.id == ((Item) dishes.get(i).nestedlist.get(j)).id) {
    						((Item) dishes.get(i).nestedlist.get(j)).orderN = selected.orderN;
    						break;
    					}
    				}
    			}
    		}
    		for (int i = 0; i < categories.size(); i++) {
    			CategoryGroup2 category = categories.get(i);
    			if (category.firstMenuList != null && category.firstMenuList.size() != 0) {
    				for (int j = 0; j < category.firstMenuList.size(); j++) {
    					Item parent = (Item) category.firstMenuList.get(j);
    					// Only the category copy of the combo gets its total recomputed, e.g. subs
    					// with 1 and 2 give 3; the dishes copy is summed later in onResume.
    					if (selected.pid == parent.id) {
    						//组合的数量为各子项数量之和
    						int iVal = 0;
    						for (int k = 0; k < parent.nestedlist.size(); k++) {
    							if (selected.id == ((Item) parent.nestedlist.get(k)).id) {
    								((Item) parent.nestedlist.get(k)).orderN = selected.orderN;
    							}
    							iVal += ((Item) parent.nestedlist.get(k)).orderN;
    						}
    						parent.orderN = iVal;
    						break;
    					}
    				}
    			}
    		}
    		return;
    	}
    	// A plain dish updates the first matching entry in dishes and the first matching entry in
    	// each category.
    	for (int i = 0; i < dishes.size(); i++) {
    		if (selected.id == dishes.get(i).id) {
    			dishes.get(i).orderN = selected.orderN;
    			break;
    		}
    	}
    	for (int i = 0; i < categories.size(); i++) {
    		CategoryGroup2 category = categories.get(i);
    		if (category.firstMenuList != null && category.firstMenuList.size() != 0) {
    			for (int j = 0; j < category.firstMenuList.size(); j++) {
    				if (selected.id == ((Item) category.firstMenuList.get(j)).id) {
    					((Item) category.firstMenuList.get(j)).orderN = selected.orderN;
    					break;
    				}
    			}
    		}
    	}
    }
    
    //加载商品数据
    final void loadDishes(int from, int count) {  	
		int dishTotal = dishes.size();
		new MenuWaterFillTask(this).execute(from, count, from * count, dishTotal);
    }
    
    //点击瀑布流中的菜品: 已选则取消, 未选则加入购物车
    static void toggleDish(MenuWaterActivity activity, int index) {
    	LinearLayout column = (LinearLayout) activity.waterfallContainer.findViewWithTag(index);
    	Item d = MenuWaterActivity.dishes.get(index);
    	if (d.id != -1) {
    		activity.clickedIndex = index;
    		// A non-zero quantity means the dish is already in the cart.
    		if (d.orderN != 0) {
    			MyOrderActivity.needLoad = true;
    			activity.orderChanged = true;
    			if (d.type == 0) {
    				for (int i = 0; i < selectedDishes.size(); i++) {
    					if (d.id == selectedDishes.get(i).id) {
    						// Moved to removedDishes so the next order string sends this id with
    						// quantity 0.
    						removedDishes.put("" + selectedDishes.get(i).id, selectedDishes.get(i));
    						selectedDishes.remove(i);
    						if (column != null) {
    							LinearLayout row = (LinearLayout) column.findViewById(R.id.itemRow);
    							row.setTag(Boolean.valueOf(false));
    							row.setBackgroundResource(R.drawable.menu_line_off_stateful);
    							((TextView) column.findViewById(R.id.tvNumber)).setVisibility(View.GONE);
    						}
    						// One cart line is removed, but the money drops by price times
    						// quantity, e.g. price "12.5" with quantity 2 subtracts 25.0.
    						checkedNum--;
    						totalMoney -= Double.parseDouble(d.price) * d.orderN;
    						d.orderN = 0;
    						activity.tvCheckNum.setText("" + checkedNum);
    						activity.refreshTotal();
    						return;
    					}
    				}
    				return;
    			}
    			//组合: 清除所有子项
    			d.orderN = 0;
    			int size = d.nestedlist.size();
    			for (int i = 0; i < size; i++) {
    				Item sub = (Item) d.nestedlist.get(i);
    				if (sub.orderN != 0) {
    					checkedNum--;
    					totalMoney = totalMoney - sub.orderN * Double.valueOf(sub.price);
    					sub.orderN = 0;
    				}
    				for (int j = 0; j < selectedDishes.size(); j++) {
    					if (sub.id == selectedDishes.get(j).id) {
    						removedDishes.put("" + selectedDishes.get(j).id, selectedDishes.get(j));
    						selectedDishes.remove(j);
    						break;
    					}
    				}
    			}
    			if (column != null) {
    				LinearLayout row = (LinearLayout) column.findViewById(R.id.itemRow);
    				row.setTag(Boolean.valueOf(false));
    				row.setBackgroundResource(R.drawable.menu_line_off_stateful);
    				((TextView) column.findViewById(R.id.tvNumber)).setVisibility(View.GONE);
    			}
    			activity.tvCheckNum.setText("" + checkedNum);
    			activity.refreshTotal();
    			return;
    		}
    		if (d.type == 0) {
    			MyOrderActivity.needLoad = true;
    			activity.orderChanged = true;
    			// A newly tapped single dish always starts at quantity 1.
    			d.orderN = 1;
    			selectedDishes.add(d);
    			if (column != null) {
    				LinearLayout row = (LinearLayout) column.findViewById(R.id.itemRow);
    				row.setTag(Boolean.valueOf(true));
    				row.setBackgroundResource(R.drawable.menu_line_on_stateful);
    				TextView tvNumber = (TextView) column.findViewById(R.id.tvNumber);
    				tvNumber.setText("1");
    				tvNumber.setVisibility(View.VISIBLE);
    			}
    			checkedNum++;
    			totalMoney = Double.parseDouble(d.price) + totalMoney;
    			activity.tvCheckNum.setText("" + checkedNum);
    			activity.refreshTotal();
    		} else if (d.nestedlist != null && d.nestedlist.size() != 0) {
    			//组合菜弹出子项选择框
    			activity.showDialog(4674);
    		}
    	}
    }
    
    //加载菜品图片和温馨提示图标, 然后在UI线程中显示
    static void loadItemImages(MenuWaterActivity activity, Item d) {
    	Bitmap bitmap = null;
    	if (d != null) {
    		// The picture is skipped when the URL is null or 8 characters or shorter, or the index
    		// is past maxImageIndex; the row is then built with a null bitmap.
    		if (d.myIndex < activity.maxImageIndex && d.imgUrl1 != null && d.imgUrl1.length() > 8) {
    			bitmap = AppManager.INSTANCE.getImage(d.imgUrl1);
    		}
    		if (d.tips != null && d.tips.length() != 0) {
    			// Tips are comma-separated names. A fetch that returns null is not cached, so it
    			// is tried again for the next dish.
    			String[] tips = d.tips.split(",");
    			for (int i = 0; i < tips.length; i++) {
    				if (!activity.tipImages.containsKey(tips[i])) {
    					Bitmap tipImage = AppManager.INSTANCE.getImageAsFormat(tips[i], 1, Bitmap.CompressFormat.PNG);
    					if (tipImage != null) {
    						activity.tipImages.put(tips[i], tipImage);
    					}
    				}
    			}
    		}
    		activity.runOnUiThread(new BuildRowRunnable(activity, d, bitmap));
    	}
    }
    
    //重建瀑布流的列容器
    final void rebuildColumns() {
		//删除所有子view
    	waterfallContainer.removeAllViews();
    	
    	// A new list is created so its indexes match the freshly added column views, e.g.
    	// columnCount 2 gives entries 0 and 1.
    	columnLayouts = new ArrayList();
    	
    	//新建columnCount个列容器都加到WaterfallContainer之下.
    	for(int i = 0; i < columnCount; i ++) {
    		LinearLayout column = new LinearLayout(this);
    		LinearLayout.LayoutParams clParams = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    		column.setPadding(0, 0, 0, 0);
    		column.setOrientation(LinearLayout.VERTICAL);
    		column.setLayoutParams(clParams);
    		columnLayouts.add(column);
    		
    		waterfallContainer.addView(column);
    	} 	
    }    
    
    //打开菜品详情, 在onResume前只允许打开一次
    static void openDishDetail(MenuWaterActivity activity, int index) {
    	if (activity.canOpenDetail) {
    		activity.canOpenDetail = false;
    		Bundle bundle = new Bundle();
    		bundle.putSerializable("dishInfo", (Serializable) dishes.get(index));
    		AppManager.INSTANCE.startActivityByIndex(55, bundle);
    	}
    }
    
    //保留一位小数, 整数时不显示小数点
    final void refreshTotal() {
    	double shownMoney = BigDecimal.valueOf(totalMoney).setScale(1, BigDecimal.ROUND_HALF_EVEN).doubleValue();
		if(shownMoney - ((int) shownMoney)> 0)
			tvCheckMoney.setText(shownMoney + "");
		else	
			tvCheckMoney.setText(((int) shownMoney) + "");
    	
    }

    //打开或关闭分类列表
    public void moreclick(View v) {
		long curTime = System.currentTimeMillis();
		if (curTime - lastSlideTime > 500) {
			if (sidebarHidden) {
				maskView.setVisibility(View.VISIBLE);
				slideAnimation = new TranslateAnimation(0, slideWidth, 0, 0);
			} else {
				slideAnimation = new TranslateAnimation(0, -slideWidth, 0, 0);
			}
			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200);
			allLayout.setAnimation(slideAnimation);
			slideAnimation.setAnimationListener(slideListener);
			allLayout.invalidate();
			lastSlideTime = System.currentTimeMillis();
		}
	}
    
	PullToRefreshScrollView pullRefresh;
	// 瀑布流每列的宽度
	int columnWidth;
	
	//显示分类侧边栏并加载当前分类的菜品
    final void showCategory() {
    	dishCount = dishes.size();

		sidebarLayout.setVisibility(View.VISIBLE);
		tvSidebar.setText(categories.get(currentCatIndex).catName);
    	
    	//选购的商品数量和总货款
		tvCheckNum.setText(checkedNum+"");
		refreshTotal();
		
		LayoutInflater lif = LayoutInflater.from(this);
		//产生多个分类按钮
		for(int i = 0; i < categories.size(); i ++) {
			View v = lif.inflate(R.layout.sidebar_menu_row, null);
			// The category index tag is what the sidebar click listener receives on its row.
			v.setTag(Integer.valueOf(i));
			((TextView)v.findViewById(R.id.tvName)).setText(categories.get(i).catName);
			
			//选中侧边栏上的分类
			v.setOnClickListener(sidebarClickListener);
			changeLayer.addView(v);		
		}
		
		loadDishes(loadedFrom, dishCount);
		//设定上拉/下拉切换分类的提示
		updateCategoryArrows();
    }
    
    //点击左边分类按钮所执行的方法.
    private View.OnClickListener sidebarClickListener = new SwitchCategoryClickListener(this);
 
    //设置上拉/下拉切换到相邻分类的提示文字
    final void updateCategoryArrows() {
		String preName;
		if(currentCatIndex > 0) {
			preName = categories.get(currentCatIndex-1).catName;
			pullRefresh.setPullDownMode("show");
		}else {
			pullRefresh.setPullDownMode("hide");
			preName = "亲，到顶了";
		}
		String nextName;
		if(currentCatIndex+1 < categories.size()) {
			nextName = categories.get(currentCatIndex+1).catName;  
			pullRefresh.setPullUpMode("show");
		}else{
			nextName = "亲，到底了";
			pullRefresh.setPullUpMode("hide");		
		}
		
		pullRefresh.setCategoryLabels(preName, nextName);
    }
    
    /**
     * Posts AddFooterRunnable to the UI thread, so a worker thread can call this.
     */
    static void postWaterfallUpdate(MenuWaterActivity activity) {
    	activity.runOnUiThread(new AddFooterRunnable(activity));
    }
    
    static void clearAtTop(MenuWaterActivity activity) {
    	activity.atTop = false;
    }
    
    /**
     * onResume consumes this flag once, closing the drawer and clearing the flag.
     */
    static void closeDrawerOnNextResume(MenuWaterActivity activity) {
    	activity.closeDrawerOnResume = true;
    }
    
    //确认是否清空购物车
    static void showClearDialog(MenuWaterActivity activity) {
    	new AlertDialog.Builder(activity).setTitle("提示")
    			.setMessage("真的要清空吗？")
    			.setPositiveButton("清空", new ClearOrderDialogListener2(activity)).setNegativeButton("取消", new DismissDialogListener3(activity))
    			.show();
    }

	//创建弹出式对话框
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id) {
		//组合菜的子项多选对话框
		case 4674:
			Item d = dishes.get(clickedIndex);	//行点击时已设定clickedIndex.
			int smSize = d.nestedlist.size();
			String[] items = new String[smSize];
			boolean[] bls = new boolean[smSize];
			for(int i = 0; i < smSize; i ++)  {
				items[i] = ((Item)d.nestedlist.get(i)).name + "(" + ((Item)d.nestedlist.get(i)).price + "元/" + ((Item)d.nestedlist.get(i)).unit + ")";
				bls[i] = false;
			}
			
			dialog = new AlertDialog.Builder(this).setMultiChoiceItems(items, bls, new MultiChoiceListener2(this, bls))
					.setPositiveButton(R.string.cancel, new DismissRemoveDialogListener2(this))
					.setNegativeButton(R.string.confirm, new AddSubItemsDialogListener(this, bls)).create();
			break;
		}
		
		return dialog;
	}    	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MenuWaterActivity.this.resumed = false;
	}
	
	boolean sidebarHidden = true;
	
	//收起分类侧边栏
	final void slideSidebar() {
		long curTime = System.currentTimeMillis();
		if(curTime - lastSlideTime > 500) {
			slideAnimation = new TranslateAnimation(0, -slideWidth, 0, 0);
			if (!sidebarHidden) {
				allLayout.setAnimation(slideAnimation);
			}
			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200);   
	    	allLayout.invalidate();	    	
			slideAnimation.setAnimationListener(slideListener);
			lastSlideTime = System.currentTimeMillis();
		}
	}

    @Override
    protected void onPause() {
    	super.onPause();
    	//启动线程保存订单状态
    	new SyncOrderThread(this).start();
    	resumed = false;
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MenuWaterActivity.this.resumed = true;
		this.canOpenDetail = true;
		// Closes the drawer once when another part of the app asked for it.
		if(this.closeDrawerOnResume) {
			this.closeDrawerOnResume = false;
			this.mSlidingDrawer.close();
		}
		
		//上次离开此页后有变动则重新整理数据
		if(needReload) {
			needReload = false;
			int iVal = 0;
			Item d; 
			int size = selectedDishes.size();
			for(int i = 0; i < size; i ++) {
				d = selectedDishes.get(i);
				//数量为0
		    	if(d.orderN == 0) {
		    		removedDishes.put(d.id + "", d);	//存起来
		    		//删除
		    		selectedDishes.remove(i);
		    		//更新长度
		    		i --;
		    		size --;
		    	}
					
			}

			int max = dishes.size();
			for(int i = 0; i < max; i ++){
				d = dishes.get(i);
				// Only combos already non-zero are re-summed from their sub-items, so a combo at 0
				// stays 0.
				if (d.type == 1 && d.orderN != 0) {
					iVal = 0;
					//叠加组合的子单品数量
					for(int j = 0; j < d.nestedlist.size(); j ++) {
						iVal += ((Item) d.nestedlist.get(j)).orderN;
					}
					
					d.orderN = iVal;	
				}
			}					
			
			//刷新瀑布流中各菜品的选中状态
			for(int i = 0; i < max; i ++) {
				LinearLayout column = (LinearLayout) waterfallContainer.findViewWithTag(i);
				d = dishes.get(i);
				if(column != null) {
					LinearLayout row = (LinearLayout) column.findViewById(R.id.itemRow);
					TextView tvNumber  = (TextView) column.findViewById(R.id.tvNumber);
					if(d.orderN == 0) {
						boolean selected = (Boolean) row.getTag();
						if(selected) {
							//取消高亮状态
							row.setTag(Boolean.valueOf(false));    				
				    		//更新显示样式
							row.setBackgroundResource(R.drawable.menu_line_off_stateful);
		    				tvNumber.setVisibility(View.GONE);
						}
					}else{
						row.setTag(Boolean.valueOf(true));
						row.setBackgroundResource(R.drawable.menu_line_on_stateful);
						tvNumber.setText(d.orderN + "");
	    				tvNumber.setVisibility(View.VISIBLE);
					}
				}
			}	
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !sidebarHidden) {
			//侧边栏打开时返回键只收起侧边栏
			this.slideSidebar();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
        
}
