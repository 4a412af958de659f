/*
 * Shows the user's coupon pack in three tabs: categories 0, 1 and 2, each a TicketTab with its own
 * ticket list. A single CouponAdapter2 is pointed at the open tab's list. refreshTabs restyles the
 * three headers and passes the category to the adapter, and updateEmptyView shows a hint for an
 * empty tab. onCreate sets needReload to true, so the first onResume resets all three tabs, opens
 * the category-0 tab and starts TicketPackLoadTask for it only. The flag is then cleared, so later
 * resumes skip the reload until something sets it again.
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

import com.garrorix.api.ApiClient;
import com.garrorix.api.RequestFactory;
import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.CouponAdapter2;
import com.garrorix.quanzhou.core.AppManager;

import java.util.List;

public class TicketPackActivity
  extends ExBottomActivity
{
    /**
     * A static Boolean flag read and cleared in onResume and set to true in onCreate.
     */
    public static Boolean needReload = Boolean.valueOf(false);
    int countA;
    int countB;
    TicketTab currentTab;
    TicketTab datedTab;
    private TextView deleteBtn;
    private TextView datedText;
    View loadMoreFooter;
    LinearLayout loadMoreBar;
    LinearLayout loadMoreNull;
    boolean loadingMore;
    TicketTab unusedTab;
    private TextView unusedText;
    TicketTab usedTab;
    private TextView usedText;
    ListView packList;
    TextView addBtn;
    CouponAdapter2 packAdapter;
    ProgressDialog progressDialog;
    TextView emptyText;
    RequestFactory dataManager;
    int tabTypeA;
    int tabTypeB;

    /**
     * Read once when the activity is built, and read again on each reload in onResume.
     */
    UserInfo2 packInfo = AppManager.INSTANCE.getUser();
    ImageView topBtn;

    /**
     * The adapter switches to the given tab's list even when that tab is not the open one.
     */
    void appendTickets(List list, TicketTab tab) {
        tab.tickets.addAll(list);
        packAdapter.setCoupons(tab.tickets);
    }

    /** Shows the hint for an empty tab, depending on which tab is open. */
    void updateEmptyView() {
        // The hint shows only for a tab with total 0. Each category has its own text, and only
        // category 0 offers the add button.
        if (currentTab.total == 0) {
            // A category outside 0 to 2 with total 0 leaves both views as they were.
            if (currentTab.categoryId == 0) {
                emptyText.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.VISIBLE);
                emptyText.setText("\u4f60\u7684\u5238\u5305\u7a7a\u7a7a\u7684!");
                addBtn.setOnClickListener(new TicketPackHomeClickListener(this));
            } else if (currentTab.categoryId == 1) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("\u627e\u4e2a\u5546\u5bb6\u53bb\u4f7f\u7528[\u6cc9\u5dde\u6700\u751f\u6d3b]\u5427!\n\uff08\u5546\u5bb6\u5b8c\u6210\u786e\u8ba4\uff0c\u8d1d\u58f3+3\uff09");
                addBtn.setVisibility(View.GONE);
            } else if (currentTab.categoryId == 2) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("\u627e\u4e2a\u5546\u5bb6\u53bb\u4f7f\u7528[\u6cc9\u5dde\u6700\u751f\u6d3b]\u5427!");
                addBtn.setVisibility(View.GONE);
            }
        } else {
            emptyText.setVisibility(View.GONE);
            addBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The open tab gets white text, a selected background ending in "_c" and is not clickable; the
     * other two get gray text, stateful backgrounds and stay clickable. For a category outside 0
     * to 2, only the top button changes. INVISIBLE hides that button but keeps its space.
     */
    public final void refreshTabs() {
        topBtn.setVisibility(android.view.View.INVISIBLE);
        switch (currentTab.categoryId) {
            case 0:
                datedText.setTextColor(getResources().getColor(R.color.gray_tab));
                unusedText.setTextColor(getResources().getColor(R.color.white));
                usedText.setTextColor(getResources().getColor(R.color.gray_tab));
                usedText.setClickable(true);
                datedText.setClickable(true);
                unusedText.setClickable(false);
                unusedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_left_c));
                usedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_mid_stateful));
                datedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_right_stateful));
                packAdapter.setCouponState(0);
                return;
            case 1:
                datedText.setTextColor(getResources().getColor(R.color.gray_tab));
                unusedText.setTextColor(getResources().getColor(R.color.gray_tab));
                usedText.setTextColor(getResources().getColor(R.color.white));
                usedText.setClickable(false);
                datedText.setClickable(true);
                unusedText.setClickable(true);
                unusedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_left_stateful));
                usedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_mid_c));
                datedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_right_stateful));
                packAdapter.setCouponState(1);
                return;
            case 2:
                datedText.setTextColor(getResources().getColor(R.color.white));
                unusedText.setTextColor(getResources().getColor(R.color.gray_tab));
                usedText.setTextColor(getResources().getColor(R.color.gray_tab));
                usedText.setClickable(true);
                datedText.setClickable(false);
                unusedText.setClickable(true);
                unusedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_left_stateful));
                usedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_mid_stateful));
                datedText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_right_c));
                packAdapter.setCouponState(2);
                return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_pack);

        // Set here so the first onResume after creation always reloads.
        needReload = Boolean.valueOf(true);

        handler = new TicketPackHandler(this);
        dataManager = new ApiClient();
        // The three tabs share one color and differ only in category 0, 1 or 2, which refreshTabs
        // and updateEmptyView switch on.
        unusedTab = new TicketTab(this, 0, getResources().getColor(R.color.gray_d));
        usedTab = new TicketTab(this, 1, getResources().getColor(R.color.gray_d));
        datedTab = new TicketTab(this, 2, getResources().getColor(R.color.gray_d));
        progressDialog = new ProgressDialog(this);
        countA = 0;
        countB = 0;
        unusedText = (TextView) findViewById(R.id.tvTicketUnused);
        usedText = (TextView) findViewById(R.id.tvTicketUsed);
        datedText = (TextView) findViewById(R.id.tvTicketDated);
        packList = ((ListView) findViewById(R.id.lvTicketPack));
        deleteBtn = (TextView) findViewById(R.id.btnDelet);
        loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        // The load-more footer starts hidden and is added before setAdapter so the list can show
        // it later.
        loadMoreFooter.setVisibility(View.GONE);
        packList.addFooterView(loadMoreFooter);
        this.loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
        this.loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);
        topBtn = (ImageView) findViewById(R.id.btnTop);
        topBtn.setOnClickListener(new TicketPackDismissListener(this));
        emptyText = (TextView) findViewById(R.id.tvDis);
        addBtn = (TextView) findViewById(R.id.btnAdd);

        currentTab = unusedTab;
        // The adapter starts on the unused tab's list, the same tab onResume opens.
        packAdapter = new CouponAdapter2(this, handler, currentTab.tickets);
        packList.setAdapter(packAdapter);
        //listen
        unusedText.setOnClickListener(new TicketPackTabAListener(this));
        usedText.setOnClickListener(new TicketPackTabBListener(this));
        datedText.setOnClickListener(new TicketPackTabCListener(this));
        deleteBtn.setOnClickListener(new TicketPackRefreshClickListener(this));
        packList.setOnScrollListener(new TicketPackScrollListener(this));
        packList.setOnItemClickListener(new TicketPackItemClickListener(this));
        loadMoreFooter.setOnClickListener(new TicketPackEmptyClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needReload) {
            packInfo = AppManager.INSTANCE.getUser();
            topBtn.setVisibility(View.GONE);
            // All three tabs are reset, not only the open one, so switching tabs after a reload
            // does not show stale tickets.
            unusedTab.reset();
            usedTab.reset();
            datedTab.reset();
            currentTab = unusedTab;
            // The adapter is pointed at the list again before the tabs are restyled, so
            // setCouponState in refreshTabs applies to the fresh list.
            this.packAdapter.setCoupons(this.currentTab.tickets);
            refreshTabs();
            this.packList.setSelection(0);

            // The open list is emptied and edit mode is left before the load task runs, so the
            // screen shows no old rows while loading.
            currentTab.tickets.clear();
            this.packAdapter.exitEditMode();
            this.packAdapter.notifyDataSetChanged();
            // Only the unused tab is loaded here; the other tabs stay empty after their reset.
            new TicketPackLoadTask(this, (byte) 0).execute(new TicketTab[]{this.unusedTab});
            needReload = Boolean.valueOf(false);
        }
    }
}
