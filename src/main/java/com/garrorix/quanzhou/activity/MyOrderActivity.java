/*
 * Shows the user's orders in a paged list with a load-more footer, an edit bar for marking and
 * deleting orders, and a side menu opened by sliding the main layout sideways. onCreate builds
 * empty order and selection collections and wires the views. Clicks, scrolling and touches go to
 * separate listener objects, each given this activity. Loading happens only in onResume: whenever
 * the static needLoad flag is set, paging state is reset and a LoadOrdersTask starts. OrderAdapter
 * receives orderList and selectedIds at construction. Slide animations in both directions are
 * throttled through animationTime.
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
import android.widget.TextView;

import com.garrorix.model.CartItem;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.OrderAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MyOrderActivity extends ExActivity {
    /**
     * Static and public, so it is shared by every instance. onResume clears it after starting a
     * load, so setting it to true before the next resume forces a reload from page 1.
     */
    public static boolean needLoad = true;
    int pageNo = 1;
    LinearLayout loadMoreNull;
    boolean hasMore;
    TextView goButton;
    ProgressDialog progressDialog;
    int totalCount;
    int loadedCount;
    ArrayList orderList;
    OrderAdapter orderAdapter;
    ListView orderListView;
    ImageView topButton;
    TextView distanceText;
    View loadMoreFooter;
    LinearLayout loadMoreBar;
    LinearLayout maskView; //遮罩view
    boolean menuIsClose = true;// 主菜单是否关闭，默认关闭
    private Animation mAnimation;
    private int mWidth;
    private SlideAnimationListener4 sListener;// 滑动动画监听式，用于监听侧滑是否起作用
    private long animationTime = 0L; // 动画起作用的时间
    private LinearLayout all;
    TextView editButton;// 编辑按钮
    private TextView mTextView7;// 侧滑相关，删除按钮
    private TextView mTextView8;// 侧滑相关，取消按钮
    LinearLayout buttonLayout;// 侧滑相关，按钮栏
    boolean loaded;
    /**
     * Keys are Integer order ids: joinSelectedIds casts keySet() to Set<Integer>. Cleared together
     * with orderList on every reload.
     */
    HashMap selectedIds;

    /*
     * 主菜单关闭
     */
    final void closeMenu() {
        // Throttle: a call within 500 ms of the last started slide does nothing, so animations
        // cannot stack.
        if (System.currentTimeMillis() - animationTime > 500) {
            mAnimation = new TranslateAnimation(0, -mWidth, 0, 0);
            // The animation is attached only while the menu is open. When it is already closed the
            // animation is built but never set on the view, yet animationTime is still refreshed.
            if (!menuIsClose) {
                all.setAnimation(mAnimation);
            }
            mAnimation.setFillAfter(true);
            mAnimation.setDuration(200);
            all.invalidate();
            mAnimation.setAnimationListener(sListener);
            animationTime = System.currentTimeMillis();
        }
    }

    /*
     * 设置所有订单的删除标记
     */
    static void setAllTodel(MyOrderActivity activity, boolean todel) {
        // Every element is cast to CartItem, so orderList must hold only CartItem objects or the
        // cast throws.
        Iterator iterator = activity.orderList.iterator();
        while (iterator.hasNext()) {
            ((CartItem) iterator.next()).todel = todel;
        }
    }

    /*
     * 选中的ID以逗号连接
     */
    static String joinSelectedIds(MyOrderActivity activity) {
        StringBuilder builder = new StringBuilder(200);
        // HashMap iteration order is unspecified, so the ids come out in no guaranteed order.
        for (Integer id : (Set<Integer>) activity.selectedIds.keySet()) {
            builder.append(id.toString());
            builder.append(",");
        }
        // Drops the trailing separator. Keys 3 and 7 build "3,7," and return "3,7" (or "7,3"). An
        // empty map has no comma and returns "".
        if (-1 != builder.lastIndexOf(",")) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        return builder.toString();
    }

    /**
     * Toggles the menu based on menuIsClose. Opening first refreshes user info and shows the mask
     * view, then slides the content right by mWidth. Closing slides it back by -mWidth. sListener
     * receives the animation events.
     */
    public void moreclick(View view) {
        if (System.currentTimeMillis() - animationTime > 500) {
            if (menuIsClose) {
                AppManager.INSTANCE.refreshUserInfo();
                maskView.setVisibility(View.VISIBLE);
                mAnimation = new TranslateAnimation(0, mWidth, 0, 0);
            } else {
                mAnimation = new TranslateAnimation(0, -mWidth, 0, 0);
            }
            mAnimation.setFillAfter(true);
            mAnimation.setDuration(200);
            all.setAnimation(mAnimation);
            mAnimation.setAnimationListener(sListener);
            all.invalidate();
            animationTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_menu);

        // Resets paging and collections but starts no load; onResume sees needLoad true and
        // fetches the first page.
        needLoad = true;
        pageNo = 1;
        loadedCount = 0;
        totalCount = 0;
        orderList = new ArrayList();
        selectedIds = new HashMap();
        hasMore = true;
        needLoad = true;

        mTextView7 = (TextView) findViewById(R.id.tv_btn_confirm);
        mTextView8 = (TextView) findViewById(R.id.tv_btn_cancel);
        buttonLayout = (LinearLayout) findViewById(R.id.lly_btn);
        editButton = (TextView) findViewById(R.id.btnEdit);

        orderListView = (ListView) findViewById(R.id.lvMyMenu);
        loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreFooter.setVisibility(View.GONE);
        orderListView.addFooterView(loadMoreFooter);
        loadMoreBar = (LinearLayout) loadMoreFooter.findViewById(R.id.llyLoadMoreBar);
        loadMoreNull = (LinearLayout) loadMoreFooter.findViewById(R.id.llyLoadMoreNull);

        topButton = (ImageView) findViewById(R.id.btnTop);
        topButton.setOnClickListener(new OrderTipCloseClickListener(this));
        distanceText = (TextView) findViewById(R.id.tvDis);
        goButton = (TextView) findViewById(R.id.btn_go);
        goButton.setOnClickListener(new OrderShopClickListener(this));

        all = (LinearLayout) findViewById(R.id.all);
        int margin = (int) AppManager.dpToPx(60);
        // Slide distance used by both moreclick and closeMenu: screen width minus dpToPx(60).
        mWidth = AppManager.widthPixels - margin;
        sListener = new SlideAnimationListener4(this, all, mWidth);

        maskView = (LinearLayout) findViewById(R.id.maskView); //设置遮罩view的触摸事件
        maskView.setOnTouchListener(new MyOrderSwipeListener(this));
        maskView.setOnClickListener(new OrderRefreshClickListener(this));
        AppManager.INSTANCE.bindMenuButtons(2);

        orderAdapter = new OrderAdapter(orderList, selectedIds, this);

        orderListView.setAdapter(orderAdapter);

        mTextView8.setOnClickListener(new OrderEditCancelClickListener(this));
        mTextView7.setOnClickListener(new OrderDeleteClickListener(this));
        editButton.setOnClickListener(new OrderSelectAllClickListener(this));

        loadMoreFooter.setOnClickListener(new OrderNoOpClickListener(this));

        orderListView.setOnScrollListener(new OrderScrollListener(this));
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));

        // handler is not declared in this class, so it comes from ExActivity. It is assigned last,
        // after all views and listeners exist.
        handler = new OrderHandler(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only to close an open menu. When the menu is closed, the key goes to
        // the default handling in super.onKeyDown.
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!menuIsClose) {
                    closeMenu();
                    consumed = true;
                    break;
                }
        }
        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needLoad) {
            pageNo = 1;
            loadedCount = 0;
            totalCount = 0;
            orderList.clear();
            selectedIds.clear();
            hasMore = true;
            needLoad = false;
            // Paging counters and both collections are reset first, so the task appends to empty
            // lists starting at page 1.
            new LoadOrdersTask(this, (byte) 0).execute(new Void[0]);
        }
    }

}
