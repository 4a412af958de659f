/*
 * Shows a list of UserInfo records in a ListView that has a fixed footer. onCreate builds the
 * list, the footer and the click listeners. Every onResume starts a RecordsLoadTask, and
 * showRecords binds whatever array is in records to a new HandNoRecordsAdapter.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.UserInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.HandNoRecordsAdapter;

public class HandNoRecordsActivity extends ExActivity {

	/**
	 * Stays null until something outside onCreate assigns it; showRecords passes it on unchanged.
	 */
	UserInfo[] records = null;
	RequestFactory recordsLoader;
	private View footerView;
	private LinearLayout loadMoreBar;
	private LinearLayout loadMoreNull;
	HandNoRecordsAdapter recordsAdapter;
	ListView recordsList;
	ProgressDialog progressDialog;

	// Binds the loaded records to the list.
	void showRecords() {
		recordsAdapter = new HandNoRecordsAdapter(this, records);
		recordsList.setAdapter(recordsAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handno_records);
		recordsList = (ListView) findViewById(R.id.lvHandNoHistory);
		
		footerView = LayoutInflater.from(HandNoRecordsActivity.this).inflate(R.layout.load_more_footer, null);
		// The footer is attached here, before showRecords ever calls setAdapter, which older
		// ListView versions require.
		recordsList.addFooterView(footerView);
		
		loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
		loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);
		// The footer starts in its empty state, with the loading bar hidden and the no-more view
		// shown.
		loadMoreBar.setVisibility(View.GONE);
		loadMoreNull.setVisibility(View.VISIBLE);
		footerView.setOnClickListener(new NoRecordsClickListener(this));

		recordsList.setOnItemClickListener(new NoRecordsItemClickListener(this));
	}

	@Override
	protected void onResume() {		
		super.onResume();
		(new RecordsLoadTask(this)).execute();
	}
}
