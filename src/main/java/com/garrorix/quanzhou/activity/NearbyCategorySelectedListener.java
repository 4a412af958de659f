/*
 * Drives NearbyActivity's two-level category spinner and reloads the merchant list after each real
 * choice. ready means the spinner lists top-level categories. Choosing one past index 0 swaps in
 * its sub-items and selects index 1. Choosing index 0 among sub-items returns to the top level
 * with categoryId -1.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Category2;

final class NearbyCategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final NearbyActivity activity;

    NearbyCategorySelectedListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // The first selection event after setup only clears firstLoad and does not reload.
        if (activity.firstLoad) {
            NearbyActivity.clearFirstLoad(activity);
        } else {
            if (activity.needRefresh) {
                activity.needRefresh = false;
                return;
            }

            if (activity.ready) {
                if (position > 0) {
                    activity.ready = false;
                    if (position > 1) {
                        // setSelection(1) below fires this listener again only when the selection
                        // actually changes. needRefresh makes that repeat call return without a
                        // second reload; e.g. picking entry 3 sets it, but picking entry 1 does
                        // not, since index 1 stays selected.
                        activity.needRefresh = true;
                    }
                    activity.categoryId = ((Category2) activity.categoryList.get(position)).getId();
                    activity.itemList = ((Category2) activity.categoryList.get(position)).getCategoryArrayList();
                    activity.categoryAdapter.setSelectedIndex(1);
                    activity.categoryAdapter.setItems(activity.itemList);
                    activity.categorySpinner.setSelection(1);
                }
            } else {
                if (position == 0) {
                    activity.ready = true;
                    activity.categoryId = -1;
                    activity.categoryAdapter.setSelectedIndex(0);
                    activity.categoryAdapter.setItems(activity.categoryList);
                } else {
                    activity.categoryId = ((Category2) activity.itemList.get(position)).getId();
                    activity.categoryAdapter.setSelectedIndex(position);
                }
            }

            NearbyActivity.reload(activity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
