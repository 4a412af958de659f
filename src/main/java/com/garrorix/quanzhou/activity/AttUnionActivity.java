/*
 * Shows a paged list of unions in a ListView, with a load-more footer that starts hidden. onCreate
 * builds the list, binds a UnionAdapter to the items list, attaches click and scroll listeners
 * that are given this activity, and starts the first background load with loading already true.
 * The list state (items, pageIndex, pageCount, loading) sits in package-private fields, and
 * removeFooterIfEmpty ends the first load by clearing loading and dropping the footer once enough
 * items are present.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.UnionAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttUnionActivity extends ExActivity {

	ListView attentionList;
	TextView hintView;
	View footerView;
	LinearLayout loadMoreBar;
	LinearLayout loadMoreNull;
	RelativeLayout loadingLayout;
	View emptyView;
	ApiClient apiClient;
	UnionAdapter attentionAdapter;

	List items;
	int lastPosition;
	int pageIndex = 1;
	int pageCount;
	boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_all);
		apiClient = new ApiClient();
		items = new ArrayList();
		// Set before the task starts, so loading already reads true while the first page is in
		// flight.
		loading = true;
		
		attentionList = (ListView) findViewById(R.id.lvAttentionUnion);
		hintView = (TextView) findViewById(R.id.tvUnionHint);
		loadingLayout = (RelativeLayout) findViewById(R.id.rlyLoading);
		footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
		footerView.setVisibility(View.GONE);
		// The footer is added before setAdapter, since older ListView versions reject
		// addFooterView once an adapter is set.
		attentionList.addFooterView(footerView);
		loadMoreBar = (LinearLayout) footerView.findViewById(R.id.llyLoadMoreBar);
		loadMoreNull = (LinearLayout) footerView.findViewById(R.id.llyLoadMoreNull);
		// The adapter is given this same items list instance.
		attentionAdapter = new UnionAdapter(this, items);
		attentionList.setAdapter(attentionAdapter);
		attentionList.setOnItemClickListener(new AttUnionItemClickListener(this));
		attentionList.setOnScrollListener(new AttUnionScrollListener(this));
		new AttUnionLoadTask(this).execute(new Void[0]);
	}

	// Ends the first load; the footer goes once every union is shown.
	void removeFooterIfEmpty() {
		loading = false;
		// Compares the number of loaded items with pageCount: with 12 items and pageCount 12 the
		// footer is removed, with 10 items it stays.
		if (items.size() >= pageCount) {
			attentionList.removeFooterView(footerView);
		}
	}
}
