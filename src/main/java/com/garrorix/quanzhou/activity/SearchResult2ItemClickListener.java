/*
 * Opens the detail screen for a tapped row of SearchResult2Activity's merchant list. It passes the
 * merchant's id under "merId" to screen index 11 through AppManager.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.model.Merchant;

final class SearchResult2ItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResult2Activity activity;

    SearchResult2ItemClickListener(SearchResult2Activity searchResult2Activity) {
        this.activity = searchResult2Activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The bounds check skips a null or empty list and taps on positions past the last
        // merchant, such as a footer row at index results.size().
        if (this.activity.results != null && this.activity.results.size() != 0 && i < this.activity.results.size()) {
            Bundle bundle = new Bundle();
            bundle.putInt("merId", ((Merchant) this.activity.results.get(i)).id);
            AppManager.INSTANCE.startActivityByIndex(11, bundle);
        }
    }
}
