/*
 * Lists merchants around a coordinate read from the intent extras "lng" and "lat"; both stay 0
 * when there are no extras. It reuses the nearby list layout with its filter row hidden. The first
 * load starts at the end of onCreate through NearbyMerchantLoadTask. Item clicks, scrolling, the
 * top button and the map button are handled by listener classes, each given this activity.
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

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.NearbyAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

public class NearbyMerchantActivity extends ExActivity {
    ArrayList merchantList = null;
    NearbyAdapter merchantAdapter;
    ListView listView;
    View loadMoreFooter;
    ProgressDialog progressDialog;
    RequestFactory apiClient;
    ImageView topButton;
    private TextView nearMapButton;
    boolean hasMore;
    /**
     * Paging state read and updated by the listener and task classes. pageSize has no initial
     * value here, so it is 0 until set elsewhere.
     */
    int pageStart = 0;
    int pageNo = 1;
    int pageSize;
    double longitude = 0;
    double latitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_merchant);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            longitude = extras.getDouble("lng");
            latitude = extras.getDouble("lat");
        }
        LinearLayout filters = (LinearLayout) findViewById(R.id.llSpinner);
        // Filters are not offered on this screen, so the spinner row is hidden.
        filters.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.nearbyListView);
        listView.setDividerHeight(0);
        loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreFooter.setVisibility(View.GONE);
        listView.setFooterDividersEnabled(false);
        listView.addFooterView(loadMoreFooter);
        merchantList = new ArrayList();
        merchantAdapter = new NearbyAdapter(this, merchantList, listView);
        listView.setAdapter(merchantAdapter);
        listView.setOnItemClickListener(new NearbyMerchantItemClickListener(this));
        listView.setOnScrollListener(new NearbyMerchantScrollListener(this));
        topButton = (ImageView) findViewById(R.id.btnTop);

        topButton.setOnClickListener(new NearbyMerchantClearListener(this));
        nearMapButton = (TextView) findViewById(R.id.btnNearOnMap);
        nearMapButton.setOnClickListener(new NearbyMerchantMapClickListener(NearbyMerchantActivity.this));

        // The shared merchant cache is cleared before the load, so no list from another screen
        // remains in it.
        AppManager.tempMerchantList = null;
        new NearbyMerchantLoadTask(this, true).execute((Void) null);
    }
}
