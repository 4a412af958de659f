/*
 * Applies the chosen distance range: it marks the range in rangeAdapter, refreshes the adapter,
 * copies the matching rangeValues entry into rangeValue and reloads the nearby list.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

final class NearbyRangeSelectedListener implements AdapterView.OnItemSelectedListener {
    final NearbyActivity activity;

    NearbyRangeSelectedListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                                     int position, long id) {
        activity.rangeAdapter.setSelectedIndex(position);
        activity.rangeAdapter.notifyDataSetChanged();
        // position indexes rangeValues directly, so that array needs one entry per spinner item.
        activity.rangeValue = activity.rangeValues[position];
        NearbyActivity.reload(activity);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
