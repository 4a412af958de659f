/*
 * Builds one waterfall row for an item and stacks it into a column chosen by
 * AppManager.indexOfMinimum over columnSizes. Dish rows get listeners, tip icons, price and an
 * aspect-scaled image; category rows (id -1) hide the price and record where they begin. The row
 * is then measured at the column width, and its height and the new row count feed columnSizes,
 * columnBottoms, columnTops and columnMaps, which the next row's column choice reads.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.model.Item;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.FlowView;

final class BuildRowRunnable implements Runnable {
    final MenuWaterActivity activity;
    private final Bitmap bitmap;
    private final Item item;

    BuildRowRunnable(final MenuWaterActivity activity, final Item item, final Bitmap bitmap) {
        this.activity = activity;
        this.item = item;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        View row = LayoutInflater.from(activity).inflate(
                R.layout.menu_waterfall_row, null);
        // j is fixed once here, so the FlowView indices, the parent layout and all bookkeeping
        // below refer to the same column.
        int j = AppManager.INSTANCE.indexOfMinimum(activity.columnSizes);
        // This Integer tag is what the click listeners cast back and what the dialog listeners
        // pass to findViewWithTag.
        row.setTag(Integer.valueOf(item.myIndex));
        row.setLayoutParams(new ViewGroup.LayoutParams(
                activity.columnWidth, -2));
        LinearLayout itemRow = (LinearLayout) row.findViewById(R.id.itemRow);
        // itemRow always gets a Boolean tag, true when ordered; ClearOrderDialogListener2 casts it
        // to Boolean.
        if (item.orderN == 0) {
            itemRow.setTag(false);
        } else {
            itemRow.setTag(true);
            itemRow.setBackgroundResource(R.drawable.menu_line_on_stateful);
        }
        TextView tvNumber = (TextView) row
                .findViewById(R.id.tvNumber);
        TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
        TextView tvPrice = (TextView) row.findViewById(R.id.tvPrice);
        TextView tvUnit = (TextView) row.findViewById(R.id.tvUnit);

        ImageView ivTag1 = (ImageView) row.findViewById(R.id.ivP1);
        ImageView ivTag2 = (ImageView) row.findViewById(R.id.ivP2);
        ImageView ivTag3 = (ImageView) row.findViewById(R.id.ivP3);
        LinearLayout llPrice = (LinearLayout) row.findViewById(R.id.llPrice);
        FlowView ivLogo = (FlowView) row.findViewById(R.id.ivLogo);

        ivLogo.setItem(item);
        ivLogo.setColumnIndex(j);
        // The row index is the number of rows already in column j, since columnBottoms[j] is only
        // incremented after the row is added.
        ivLogo.setRowIndex(activity.columnBottoms[j]);
        // Category rows get no listeners, so tapping them does nothing.
        if (item.id != -1) { // item is a dish, not a category
            row.setOnLongClickListener(activity.itemLongClickListener);
            row.setOnClickListener(activity.itemClickListener);
        } else {
            itemRow.setBackgroundResource(R.drawable.waterfall_background);
            tvTitle.setTextColor(activity.getResources().getColor(
                    R.color.gray_E5));
        }

        // add dish tip images
        if (item.tips != null && item.tips.length() != 0) {
            // Only the first three tips get an icon; any further entries are skipped.
            String[] tips = item.tips.split(",");
            for (int i = 0; i < tips.length; i++) {
                if (i == 0) {
                    ivTag1.setImageBitmap(activity.tipImages.get(tips[i]));
                    ivTag1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ivTag2.setImageBitmap(activity.tipImages.get(tips[i]));
                    ivTag2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    ivTag3.setImageBitmap(activity.tipImages.get(tips[i]));
                    ivTag3.setVisibility(View.VISIBLE);
                }
            }
        }
        tvTitle.setText(item.name);
        tvPrice.setText(item.price);
        tvUnit.setText(item.unit);

        // category row: record the column height at which the category starts
        if (item.id == -1) {
            llPrice.setVisibility(View.GONE);
            tvTitle.setText(item.catName);
            int catSize = MenuWaterActivity.categories.size();
            for (int i = 0; i < catSize; i++) {
                if (item.catID == MenuWaterActivity.categories.get(i).catID) {
                    // The height is read before this row's height is added below, so it is the
                    // row's top offset in its column; the first matching category wins.
                    MenuWaterActivity.categories.get(i).myHight = activity.columnSizes[j];
                    break;
                }
            }
        } else if (item.imgUrl1 != null
                && item.imgUrl1.length() > 8) {
            // update dish image view
            if (item.imgH != 0) {
                ivLogo.setVisibility(View.VISIBLE);
                // Scales to the column width keeping the aspect ratio in integer math: imgH 300,
                // imgW 400, columnWidth 240 gives 300*240*100/400/100 = 180. imgW must be nonzero
                // or this throws ArithmeticException.
                int imgH = item.imgH * activity.columnWidth * 100
                        / item.imgW / 100;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        activity.columnWidth, imgH);
                ivLogo.setLayoutParams(params);
                ivLogo.setImageBitmap(this.bitmap);
            } else {
                ivLogo.setVisibility(View.GONE);
            }
        } else {
            ivLogo.setVisibility(View.GONE);
        }

        // order number
        if (item.orderN != 0) {
            tvNumber.setText("" + item.orderN);
            tvNumber.setVisibility(View.VISIBLE);
        }

        // Measuring with an exact width and unspecified height yields the row's natural height
        // before any layout pass, which getHeight would not yet give.
        row.measure(View.MeasureSpec.makeMeasureSpec(activity.columnWidth,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);

        int dishHeight = row.getMeasuredHeight();

        ivLogo.setColumnIndex(j);

        // record the new column height and row count
        activity.columnSizes[j] += dishHeight;
        activity.columnLayouts.get(j).addView(row);
        // columnBottoms counts rows per column and columnMaps maps each count to the height
        // reached: rows of 100, 120 and 90 px in one column leave entries 1→100, 2→220, 3→310.
        activity.columnBottoms[j]++;
        activity.columnTops[j] = activity.columnBottoms[j];
        activity.columnMaps[j].put(activity.columnBottoms[j],
                activity.columnSizes[j]);

        // Only items below maxImageIndex update these fields: column 0 stores its row count in
        // columnEnd, column 1 stores it in lastScrollY and its index in scrollState.
        if (item.myIndex < activity.maxImageIndex) {
            if (j == 0) {
                activity.columnStart = j;
                activity.columnEnd = activity.columnBottoms[j];
            } else {
                activity.scrollState = j;
                activity.lastScrollY = activity.columnBottoms[j];
            }
        }
    }
}
