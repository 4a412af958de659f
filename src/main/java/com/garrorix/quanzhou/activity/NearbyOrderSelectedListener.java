/*
 * Applies the chosen sort option: it marks the option in sortAdapter, refreshes the adapter,
 * copies the matching orderValues entry into orderValue and reloads the nearby list.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

final class NearbyOrderSelectedListener implements AdapterView.OnItemSelectedListener {
    final NearbyActivity activity;

    NearbyOrderSelectedListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.sortAdapter.setSelectedIndex(position);
        activity.sortAdapter.notifyDataSetChanged();
        // position indexes orderValues directly, so that array needs one entry per spinner item.
        activity.orderValue = activity.orderValues[position];
        NearbyActivity.reload(activity);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
