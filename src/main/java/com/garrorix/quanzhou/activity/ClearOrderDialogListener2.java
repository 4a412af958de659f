/*
 * Confirms clearing the whole order: each selected dish is zeroed and kept in removedDishes by id,
 * selectedDishes is emptied, and counts in every category's firstMenuList and in dishes are reset.
 * The visible list is then refreshed, the drawer adapter when slideOpen is true or the marked
 * waterfall rows otherwise, and the count, money and static totals return to zero.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

final class ClearOrderDialogListener2 implements DialogInterface.OnClickListener {
    final MenuWaterActivity activity;

    ClearOrderDialogListener2(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MenuWaterActivity.markOrderChanged(activity);
        MyOrderActivity.needLoad = true;
        int count = MenuWaterActivity.selectedDishes.size();
        for (int i = 0; i < count; i++) {
            MenuWaterActivity.selectedDishes.get(i).orderN = 0;
            // Keys are the id as a string, so two selected entries with the same id keep only the
            // later one.
            MenuWaterActivity.removedDishes.put("" + MenuWaterActivity.selectedDishes.get(i).id,
                    MenuWaterActivity.selectedDishes.get(i));
        }
        // Cleared only after the loop, which reads entries by index.
        MenuWaterActivity.selectedDishes.clear();
        int catSize = MenuWaterActivity.categories.size();
        for (int i = 0; i < catSize; i++) {
            if (MenuWaterActivity.categories.get(i).firstMenuList != null && MenuWaterActivity.categories.get(i).firstMenuList.size() != 0) {
                for (int j = 0; j < MenuWaterActivity.categories.get(i).firstMenuList.size(); j++) {
                    MenuWaterActivity.categories.get(i).firstMenuList.get(j).orderN = 0;
                }
            }
        }
        int dishSize = MenuWaterActivity.dishes.size();
        for (int i = 0; i < dishSize; i++) {
            if (MenuWaterActivity.dishes.get(i).orderN != 0) {
                MenuWaterActivity.dishes.get(i).orderN = 0;
            }
        }
        // In the drawer branch the waterfall rows are left as they are.
        if (activity.slideOpen) {
            activity.dishAdapter.notifyDataSetChanged();
            MenuWaterActivity.requestReload(activity);
            activity.tvMes.setVisibility(View.VISIBLE);
            activity.btnTopRight.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < dishSize; i++) {
                // BuildRowRunnable tags rows with their Integer index; indices with no built row
                // return null and are skipped.
                LinearLayout row = (LinearLayout) activity.waterfallContainer.findViewWithTag(i);
                if (row != null) {
                    LinearLayout itemRow = (LinearLayout) row.findViewById(R.id.itemRow);
                    TextView tvNumber = (TextView) row.findViewById(R.id.tvNumber);
                    // Only rows whose Boolean tag is true are restyled, which also hides their
                    // count.
                    if ((Boolean) itemRow.getTag()) {
                        itemRow.setTag(false);
                        itemRow.setBackgroundResource(R.drawable.menu_line_off_stateful);
                        tvNumber.setVisibility(View.GONE);
                    }
                }
            }
        }
        activity.tvCheckNum.setText("0");
        activity.tvCheckMoney.setText("0");
        MenuWaterActivity.checkedNum = 0;
        MenuWaterActivity.totalMoney = 0;
        dialog.dismiss();
    }
}
