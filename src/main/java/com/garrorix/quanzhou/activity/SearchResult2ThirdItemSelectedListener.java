/*
 * Applies the chosen sort order: marks the position in orderAdapter, sets orderValue from
 * orderValues, and reloads the results.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchResult2ThirdItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchResult2Activity activity;

	SearchResult2ThirdItemSelectedListener(SearchResult2Activity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		this.activity.topButton.setVisibility(View.GONE);
		this.activity.orderAdapter.setSelectedIndex(position);
		this.activity.orderAdapter.notifyDataSetChanged();
		// orderValues needs an entry for every spinner position, or this lookup throws.
		this.activity.orderValue = this.activity.orderValues[position];
		SearchResult2Activity.reloadResults(this.activity);
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
