/*
 * Lists the user's followed items, loaded page by page into a ListView through NearbyAdapter. A
 * footer view shows the load-more state, and the content can slide aside to reveal a menu.
 * onCreate sets up the list, footer, buttons and slide geometry, binds an adapter to an empty list
 * and starts MyAttentionLoadTask. Scrolling, item clicks and handler messages go to
 * AttentionScrollListener, AttentionItemClickListener and AttentionHandler. Resumes after the
 * first reset paging and reload.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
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

import com.garrorix.api.ApiClient;
import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.NearbyAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

public class MyAttentionActivity extends ExActivity
{	

	NearbyAdapter adapter;
    /**
     * True is the state in which moreclick slides the content right; closeSlideMenu attaches its
     * animation only while this is false.
     */
    boolean menuClosed = true;
    /**
     * Starts at 1 and is set back to 1 on every resume after the first.
     */
    int page = 1;
	ArrayList attentionList;
	ListView listView;
	RequestFactory helper;
	ProgressDialog progressDialog;
    private int slideWidth;
    LinearLayout maskView;
	private LinearLayout contentLayout5;
    private long lastClickTime = 0;
	private Animation slideAnimation;
	private SlideMenuListener slideListener;
	ImageView topButton;
	TextView disText;
	TextView addButton;
	/**
	 * False until the first onResume, which lets that first call skip the reload onCreate has
	 * already started.
	 */
	private boolean resumed;
	private RelativeLayout unionLayout;
	View footerView;
	
	LinearLayout loadMoreBar;
	LinearLayout loadMoreNull;
	/**
	 * Set true at start and on each reload; stopLoadMore clears it.
	 */
	boolean hasMore;
	int totalCount;
	int loadedCount;
	
	/**
	 * Builds a fresh adapter over the current attentionList, and is re-run after that field is
	 * replaced, as in onResume.
	 */
	void refreshAdapter()
	{
		adapter = new NearbyAdapter(MyAttentionActivity.this, attentionList, listView);
		listView.setAdapter(adapter);
	}
	
    final void closeSlideMenu()
    {
        // Calls within 500 ms of the last menu action are ignored.
        if(System.currentTimeMillis() - lastClickTime > 500)
        {
            slideAnimation = new TranslateAnimation(0, -slideWidth, 0, 0);
            
            if(menuClosed == false)
            	contentLayout5.setAnimation(slideAnimation);
            slideAnimation.setFillAfter(true);
            slideAnimation.setDuration(200);
            contentLayout5.invalidate();
            slideAnimation.setAnimationListener(slideListener);
            lastClickTime = System.currentTimeMillis();
        }
    }

	void stopLoadMore()
	{
		hasMore = false;
	}

	public void moreclick(View v)
	{
		if(System.currentTimeMillis() - lastClickTime > 500)
		{
			 if(menuClosed == true)
			 {
				 AppManager.INSTANCE.refreshUserInfo();
				 maskView.setVisibility(View.VISIBLE);
	             slideAnimation = new TranslateAnimation(0, slideWidth, 0, 0);
			 }
	         else 
	         {
	             slideAnimation = new TranslateAnimation(0, -slideWidth, 0, 0);
	         }
	            
	         slideAnimation.setFillAfter(true);
	         slideAnimation.setDuration(200);
	         contentLayout5.setAnimation(slideAnimation);
	         slideAnimation.setAnimationListener(slideListener);
	         contentLayout5.invalidate();
	         lastClickTime = System.currentTimeMillis();
		}
	    
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_attention);

		attentionList = new ArrayList();
		hasMore = true;
		helper = new ApiClient();
		listView = (ListView) findViewById(R.id.lvMyAttention);
        // The footer is added hidden and before setAdapter, which older ListView versions require
        // for footers.
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer , null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadMoreBar = (LinearLayout)footerView.findViewById(R.id.llyLoadMoreBar);
        loadMoreNull = (LinearLayout)footerView.findViewById(R.id.llyLoadMoreNull);
		topButton = (ImageView)findViewById(R.id.btnTop);
		topButton.setOnClickListener(new ClearAttentionCacheClickListener(this));
		
		disText = (TextView)findViewById(R.id.tvDis);
		addButton = (TextView)findViewById(R.id.btnAdd);
		addButton.setOnClickListener(new GoHomeClickListener(this));
		unionLayout = (RelativeLayout)findViewById(R.id.rlyAttentionUnion);
		contentLayout5 = (LinearLayout)findViewById(R.id.all);
		// The slide distance is the screen width less 60 dp, e.g. 1080 - 180 = 900 px at a density
		// of 3.
		int px = (int)AppManager.INSTANCE.dpToPx(60);
		slideWidth = AppManager.widthPixels - px;
		slideListener = new SlideMenuListener(this, contentLayout5, slideWidth);
		maskView= (LinearLayout)findViewById(R.id.maskView);
		maskView.setOnTouchListener(new SwipeLeftTouchListener(this));
		maskView.setOnClickListener(new SwipeBackClickListener(this));
		AppManager.INSTANCE.bindMenuButtons(2);
		
		refreshAdapter();
		new MyAttentionLoadTask(this, (byte) 0).execute();

		unionLayout.setOnClickListener(new NavigateTo40ClickListener(this));
		footerView.setOnClickListener(new NoOpClickListener(this));

		listView.setOnScrollListener(new AttentionScrollListener(this));	
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
			
		handler = new AttentionHandler(this);
	}
	
	@Override
	protected void onResume()
	{
		// The list is replaced and a new adapter bound before the task starts, so the old rows are
		// gone from the view when the new load begins.
		if(resumed)
		{
			hasMore = true;
			page = 1;
			attentionList = new ArrayList();
			refreshAdapter();
			new MyAttentionLoadTask(this, (byte) 0).execute();
		}
		resumed = true;
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		
		// Back closes the open menu and consumes the key; otherwise default handling applies.
		if(keyCode == KeyEvent.KEYCODE_BACK&&menuClosed==false)
		{
			closeSlideMenu();
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}


}
