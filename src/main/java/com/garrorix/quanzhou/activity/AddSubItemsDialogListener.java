/*
 * Confirms the sub-item dialog for the dish at activity.clickedIndex, moving each checked sub-item
 * into selectedDishes and refreshing that dish's waterfall row, the count label and the total.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.model.Item;
import com.garrorix.quanzhou.R;

final class AddSubItemsDialogListener implements DialogInterface.OnClickListener {
    final MenuWaterActivity activity;
    private final boolean[] checked;

    AddSubItemsDialogListener(final MenuWaterActivity activity, final boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MenuWaterActivity.markOrderChanged(activity);
        MyOrderActivity.needLoad = true;
        Item item = MenuWaterActivity.dishes.get(activity.clickedIndex);
        // checked holds one flag per nestedlist entry in the same order; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < item.nestedlist.size(); i++) {
            if (this.checked[i]) {
                // The parent counts one unit per checked child: checking two of three sub-items
                // raises orderN by 2, checkedNum by 2 and totalMoney by both prices.
                item.orderN++;
                item.nestedlist.get(i).orderN = 1;
                item.nestedlist.get(i).pname = item.name;
                item.nestedlist.get(i).pid = item.id; // set its root pid
                MenuWaterActivity.selectedDishes.add(item.nestedlist.get(i));
                MenuWaterActivity.checkedNum++;
                MenuWaterActivity.totalMoney += Double.valueOf(item.nestedlist.get(i).price);
            }
        }
        if (item.orderN != 0) {
            // Rows carry their Integer index as tag, so this finds only a row already built for
            // clickedIndex; without one, only the count label and total change.
            LinearLayout row = (LinearLayout) activity.waterfallContainer.findViewWithTag(activity.clickedIndex);
            if (row != null) {
                LinearLayout itemRow = (LinearLayout) row.findViewById(R.id.itemRow);
                itemRow.setTag(true);
                itemRow.setBackgroundResource(R.drawable.menu_line_on_stateful);
                TextView tvNumber = (TextView) row.findViewById(R.id.tvNumber);
                tvNumber.setText("" + item.orderN);
                tvNumber.setVisibility(View.VISIBLE);
            }
            activity.tvCheckNum.setText(""
                    + MenuWaterActivity.checkedNum);
            activity.refreshTotal();
        }
        dialog.dismiss();
        // removeDialog discards the managed dialog, so the next showDialog(4674) builds it again
        // through onCreateDialog.
        activity.removeDialog(4674);
    }
}
