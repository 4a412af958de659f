/*
 * Runs the home screen: a two-page ViewPager with tab buttons, a hot-recommendations list, a city
 * label and a sidebar revealed by sliding the content layer. onCreate wires the views and starts a
 * HotRecordsLoadTask. onResume compares the stored cityId with the current user's; on a change it
 * resets the page, the list and the entries and reloads, and it also acts on static AppManager
 * flags. buildPageView builds and caches the entries page from activities, and onStop frees the
 * entry icons held in bitmapCache. moreclick and closeSidebar share lastClickTime for a 500 ms
 * guard and slideDistance for the slide.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.PageEntry;
import com.garrorix.model.RecItem;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.HotRecsAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends ExBottomActivity implements
		OnPageChangeListener {

	public static boolean sidebarAnimating = false;
	ViewPager viewPager;
	PageIndicator pageIndicator;
	HomePagerAdapter pagerAdapter;

	private ListView hotRecsListView;
	View hotRecsPage;
	HotRecsAdapter hotRecsAdapter;
	ArrayList hotRecs;
	RecItem[] hotRecItems;
	RequestFactory dataLoader;

	PageEntry[] activities;

	int currentPage;
	RelativeLayout tab1Button;
	RelativeLayout tab2Button;
	private LinearLayout citySelectLayout;
	private TextView cityNameView;
	/**
	 * Is -1 until onCreate copies the user's city ID; onResume compares against it to detect a
	 * city switch.
	 */
	private int cityId = -1;
	/**
	 * onResume checks this to retry a load, and clears it when a city change has already started a
	 * reload.
	 */
	boolean refreshPending = false;
	
	Animation slideAnimation;
	int slideDistance;

	HomeMenuAnimationListener slideListener;

	boolean sidebarClosed = true;
	LinearLayout contentLayer;
	LinearLayout maskLayout;
	private ScrollView sidebarScroll;
	/**
	 * Time of the last accepted sidebar toggle in milliseconds; moreclick and closeSidebar ignore
	 * taps within 500 ms of it.
	 */
	long lastClickTime = 0;
	ProgressDialog progressDialog;
	/**
	 * buildPageView builds this once and reuses it; setting it to null forces a rebuild on the
	 * next call.
	 */
	View cachedPageView;
	/**
	 * Keys are "index_" plus the entry position; onStop recycles these bitmaps.
	 */
	HashMap bitmapCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		handler = new HomeMessageHandler(this);
		cityId = AppManager.INSTANCE.getUser().cityID;
		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		pageIndicator = (PageIndicator) findViewById(R.id.mPageIndicator);

		pagerAdapter = new HomePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(new HomeSwipeTouchListener(this));

		cityNameView = (TextView) findViewById(R.id.citySelectTv);
		cityNameView.setText(AppManager.INSTANCE.getUser().cityName);
		// Names longer than two characters get 13sp and all others 18sp; a three-character name
		// therefore gets 13sp.
		if (AppManager.INSTANCE.getUser().cityName.length() > 2) {
			cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
		} else {
			cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		}

		citySelectLayout = (LinearLayout) findViewById(R.id.citySelectBtn);
		citySelectLayout.setOnClickListener(new HomeShortcutClickListener(this));

		hotRecsPage = getLayoutInflater().inflate(
				R.layout.home_base_template_page, null);
		hotRecsListView = (ListView) hotRecsPage
				.findViewById(R.id.hotRecsListView);

		hotRecsListView.setDividerHeight(0);
		hotRecs = new ArrayList();
		hotRecsAdapter = new HotRecsAdapter(this, hotRecs);
		hotRecsListView.setAdapter(hotRecsAdapter);
		hotRecsListView.setOnItemClickListener(new HomeListItemClickListener(this));

		tab1Button = (RelativeLayout) findViewById(R.id.btnTab1);
		tab2Button = (RelativeLayout) findViewById(R.id.btnTab2);

		tab1Button.setOnClickListener(new HomeTabLeftClickListener(this));
		tab2Button.setOnClickListener(new HomeTabRightClickListener(this));

		contentLayer = (LinearLayout) findViewById(R.id.all);

		AppManager appManager = AppManager.INSTANCE;
		int margin = (int) AppManager.dpToPx(60);
		// The sidebar slide width is the screen width minus 60 dp in pixels; for example, a
		// 720-pixel width with dpToPx(60) returning 120 gives 600.
		slideDistance = AppManager.widthPixels - margin;
		slideListener = new HomeMenuAnimationListener(this, contentLayer, slideDistance);
		maskLayout = (LinearLayout) findViewById(R.id.maskView);
		maskLayout.setOnTouchListener(new HomeSwipeMenuTouchListener(this));
		maskLayout.setOnClickListener(new HomeToggleClickListener(this));

		AppManager.INSTANCE.bindMenuButtons(1);
		sidebarScroll = (ScrollView) findViewById(R.id.svSidebar);

		// Starts empty, so onResume skips loading icons until entries are assigned.
		activities = new PageEntry[] {};
		new HotRecordsLoadTask(HomeActivity.this).execute(new Void[] { null });

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key; while the sidebar is open, back closes it and consumes the
		// event instead of leaving the screen.
		if (keyCode == 4 && !sidebarClosed) {
			closeSidebar();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// All refresh work below is skipped while AppManager.MY_PID is 0.
		if (AppManager.MY_PID != 0) {

			if (cityId != AppManager.INSTANCE.getUser().cityID) {
				cityId = AppManager.INSTANCE.getUser().cityID;

				cityNameView.setText(AppManager.INSTANCE.getUser().cityName);
				if (AppManager.INSTANCE.getUser().cityName.length() > 2) {
					cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
				} else {
					cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
				}

				// A city change always returns to the first page, so the goFrist request counts as
				// handled and is cleared.
				AppManager.goFrist = false;
				viewPager.setCurrentItem(0, false);

				// Clearing the entries and the cached page makes buildPageView rebuild from new
				// data. The list gets a new empty adapter so the old city's items disappear before
				// the load finishes.
				activities = new PageEntry[] {};
				cachedPageView = null;
				hotRecs = new ArrayList();
				hotRecsAdapter = new HotRecsAdapter(this, hotRecs);
				hotRecsListView.setAdapter(hotRecsAdapter);
				refreshPending = false;
				new HotRecordsLoadTask(HomeActivity.this)
						.execute(new Void[] { null });

			} else {
				if (AppManager.goFrist) {
					AppManager.goFrist = false;
					viewPager.setCurrentItem(0, false);
				}
			}

			// A load that failed before is retried here; a city change above has already reloaded.
			if (refreshPending) {
				new HotRecordsLoadTask(HomeActivity.this)
						.execute(new Void[] { null });
			}
			// Each AppManager flag below is a one-shot request: it is reset before its work runs,
			// so the work happens once per setting.
			if (AppManager.isreFrash) {
				AppManager.isreFrash = false;
				AppManager.INSTANCE.bindUserHeader(tabLayout, tabIconRight,
						tabLabelOne, tabLabelTwo, tabLabelThree,
						tabLabelFour, tabLabelFive, tabIconExtra);
			}
			if (AppManager.isGoHome) {
				AppManager.isGoHome = false;

				// Snaps the sidebar shut without animation: clears any filled-after animation,
				// zeroes the content margins and scrolls the sidebar back to its top.
				contentLayer.clearAnimation();
				sidebarClosed = true;
				maskLayout.setVisibility(View.GONE);
				LayoutParams lay = contentLayer.getLayoutParams();
				((MarginLayoutParams) lay).setMargins(0, 0, 0, 0);
				contentLayer.setLayoutParams(lay);

				sidebarScroll.fullScroll(0);

			}

			if (AppManager.reFrashCityLogo) {
				AppManager.reFrashCityLogo = false;
				AppManager.clearCache();
			}

			// If the sidebar is still open on return, its user info is refreshed.
			if (!sidebarClosed) {
				AppManager.INSTANCE.refreshUserInfo();
			}

			// Icons are reloaded only when entries exist; an empty or null array does nothing.
			if (activities == null || activities.length == 0) {

			} else {
				loadActivities();
			}
		}
	}

	final View buildPageView() {
		try {
			// Only the first call after the cache is cleared inflates the page; later calls return
			// the same view. Any exception is printed, and the cached value, possibly null, is
			// returned.
			if (cachedPageView == null) {
				AppManager appManager = AppManager.INSTANCE;
				int margin = (int) AppManager.dpToPx(40);
				cachedPageView = getLayoutInflater().inflate(
						R.layout.activity_page, null);
				LinearLayout tlay = (LinearLayout) cachedPageView
						.findViewById(R.id.changeLayer);
				tlay.removeAllViews();
				// An ID of -1 in the first entry selects the single no-entries cell instead of one
				// cell per entry.
				if (activities[0].getId() != -1) {
					int count = activities.length;
					for (int i = 0; i < count; i++) {
						View v = getLayoutInflater().inflate(
								R.layout.activity_page_cell, null);
						// The position tag lets the click listener and onStop find each cell by
						// its index.
						v.setTag(Integer.valueOf(i));
						v.setOnClickListener(new HomeTagClickListener(this));
						if (activities[i].getLogo().length() == 0) {
						} else {
							RelativeLayout rl = (RelativeLayout) v
									.findViewById(R.id.cell_rlPic);
							int sef = AppManager.widthPixels;
							// The picture area's height is four sevenths of the screen width less
							// 50 pixels, using integer steps: a width of 720 gives (720 - 50) / 7
							// = 95, then 95 * 4 = 380.
							int no = (sef - 30 - 2 * 10) / 7;
							int h1 = no * 4;
							rl.getLayoutParams().height = h1;
						}
						((TextView) v.findViewById(R.id.tvActivityName))
								.setText(activities[i].getName());
						((TextView) v.findViewById(R.id.tvActivityDis))
								.setText(activities[i].getIntro());
						LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);

						// Only the last cell gets a bottom margin, equal to the pixel value of 40
						// dp.
						if (i == count - 1) {
							tlp.setMargins(0, 0, 0, margin);
						} else {
							tlp.setMargins(0, 0, 0, 0);
						}
						v.setLayoutParams(tlp);
						tlay.addView(v);
					}
					// Starts the icon thread only after every cell has been added to the layout.
					loadActivities();
				} else {
					View v = getLayoutInflater().inflate(
							R.layout.activity_page_cell_no, null);
					tlay.addView(v);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cachedPageView;
	}

	// Opens the activity entry shown at the given position.
	final void openActivity(int index) {
		try {
			// All fields of the chosen entry are passed to AppManager.handleNavigation; a bad
			// index or a failure there is caught and printed.
			AppManager.INSTANCE.handleNavigation(activities[index].getId(),
					activities[index].getType(), activities[index].getTag(),
					activities[index].getName(), activities[index].getData());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadActivities() {
		HomeIconLoadThread loadThread = new HomeIconLoadThread(this);
		loadThread.start();
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageSelected(int index) {
		// Swaps the two tab backgrounds so the selected tab shows its pressed image; any other
		// index only updates currentPage.
		if (index == 0) {
			tab1Button.setBackgroundResource(R.drawable.top_but01_c);
			tab2Button.setBackgroundResource(R.drawable.btn_home_right_stateful);
		} else if (index == 1) {
			tab1Button.setBackgroundResource(R.drawable.btn_home_left_stateful);
			tab2Button.setBackgroundResource(R.drawable.top_but02_c);
		}
		this.currentPage = index;
	}


	// Slides the content layer to open or close the sidebar.
	public void moreclick(View view) {
		long now = System.currentTimeMillis();
		// Debounced against lastClickTime, so a second tap during the 200 ms slide is dropped.
		if (now - lastClickTime > 500) {


			// Opening shows the mask and moves the layer right by slideDistance; closing moves it
			// left by the same amount. This method does not change sidebarClosed itself.
			if (this.sidebarClosed) {
				AppManager.INSTANCE.refreshUserInfo();
				this.maskLayout.setVisibility(View.VISIBLE);

				slideAnimation = new TranslateAnimation(0f,
						this.slideDistance, 0f, 0f);
			} else {
				slideAnimation = new TranslateAnimation(0f,
						-this.slideDistance, 0f, 0f);
			}
			// Fill-after keeps the layer at its end offset once the animation ends; slideListener
			// is then attached to the animation.
			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200L);
			contentLayer.setAnimation(slideAnimation);
			slideAnimation.setAnimationListener(this.slideListener);
			contentLayer.invalidate();
			lastClickTime = System.currentTimeMillis();
		}
	}

	final void closeSidebar() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime > 500) {
			slideAnimation = new TranslateAnimation(0f,
					-this.slideDistance, 0f, 0f);
			// The animation is attached only while the sidebar is open; when it is already closed,
			// the call just updates lastClickTime.
			if (!sidebarClosed){
				contentLayer.setAnimation(slideAnimation);
			}
			slideAnimation.setFillAfter(true);
			slideAnimation.setDuration(200L);
			contentLayer.invalidate();
			slideAnimation.setAnimationListener(this.slideListener);
			lastClickTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The loop stops completely at the first missing cell or image view. An exception in one
		// pass, such as one caused by a null cachedPageView, is logged and the loop continues.
		int count = activities.length;
		for (int i = 0; i < count; i++) {
			try {
				View v = cachedPageView.findViewWithTag(Integer.valueOf(i));
				if (v == null) {
					return;
				}
				ImageView iv = (ImageView) v.findViewById(R.id.ivActivityIco);
				if (iv == null) {
					return;
				} else {
					// The image view releases the bitmap before the bitmap is recycled, so the
					// view never draws a recycled bitmap.
					iv.setImageBitmap(null);
					Bitmap bit = (Bitmap) bitmapCache.get("index_" + i);
					if (bit != null) {
						bit.recycle();
					}
				}

			} catch (Exception e) {
				Log.e("home-recycleBitmap", "" + e.toString());
			}
		}
	}

}
