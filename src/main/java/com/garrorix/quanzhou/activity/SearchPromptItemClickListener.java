package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.model.Category;

final class SearchPromptItemClickListener implements AdapterView.OnItemClickListener {
	final SearchPromptActivity activity;

	SearchPromptItemClickListener(SearchPromptActivity activity) {
		this.activity = activity;
	}

	/**
	 * An empty keyword means the list shows history, so position indexes suggestions. Otherwise it
	 * indexes the rows the list shows (history until the suggestions come), and that item is saved
	 * to history before screen 33 opens.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Bundle bundle;
		if ("".equals(this.activity.keyword)) {
			bundle = new Bundle();
			bundle.putString("key", ((Category) this.activity.suggestions.get(position)).name);
			AppManager.INSTANCE.startActivityByIndex(33, bundle);
		} else {
			this.activity.searchStore.saveKeyword((Category) this.activity.adapter.getItem(position), AppManager.INSTANCE.getUser().cityID);
			bundle = new Bundle();
			bundle.putString("key", ((Category) this.activity.adapter.getItem(position)).name);
			AppManager.INSTANCE.startActivityByIndex(33, bundle);
		}
	}
}
