/*
 * Lists the coupons for one coupon id, taken from the extra "coupID". MerchantCouponAdapter is
 * bound to the shared items list, and a non-selectable empty footer is added.
 * TicketList2MerLoadTask starts once in onCreate and again on resume when the static flag is set
 * and AppManager.MY_PID is nonzero.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.MerchantCouponAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

public class TicketList2MerActivity
        extends ExActivity {
    public static boolean refreshOnResume = false;
    MerchantCouponAdapter adapter;
    ArrayList items;
    private ListView listView;
    int couponId;
    /**
     * onResume sets pageStep back to 1 before reloading.
     */
    int pageIndex = 0, pageStep = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mer_coupon_list);
        Bundle arguments = getIntent().getExtras();
        if (null != arguments) {
            // couponId stays 0 when the intent has no extras.
            this.couponId = arguments.getInt("coupID");
        }

        items = new ArrayList();
        handler = new MerchantBrandHandler(this);
        this.listView = ((ListView) findViewById(R.id.myList));
        this.listView.setDividerHeight(0);
        // The footer is inflated without a parent and added before setAdapter, which older Android
        // versions require for list footers.
        View localView = LayoutInflater.from(this).inflate(R.layout.load_null_footer80, null);
        this.listView.setFooterDividersEnabled(false);
        this.listView.addFooterView(localView);
        this.adapter = new MerchantCouponAdapter(this);
        this.adapter.setListView(this.listView);
        this.adapter.setItems(this.items);
        this.listView.setAdapter(this.adapter);

        listView.setOnItemClickListener(new TicketItemClickListener(this));
        //start task
        new TicketList2MerLoadTask(this, this, "", "").execute(new Void[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the task starts, so the next resume does not load again
        // unless the flag is set anew. The list reloads from the first row.
        if ((AppManager.MY_PID != 0)&&refreshOnResume) {
            refreshOnResume = false;
            pageStep = 1;
            new TicketList2MerLoadTask(this, this, "", "").execute(new Void[0]);
        }
    }
}
