/*
 * Fills one page of the waterfall view off the main thread: it loads images for a range of dishes,
 * counts each one in activity.loadedCount, then posts a single waterfall update. onPreExecute
 * shows a cancelable progress dialog that cancels this task. onPostExecute dismisses the dialog
 * and stores two column positions in columnTops.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.model.Item;

import java.util.List;

final class MenuWaterFillTask extends AsyncTask<Integer, Integer, Void> {

    final MenuWaterActivity activity;
    // The menu's dishes when the task starts: a menu opened meanwhile replaces the static list.
    private final List<Item> dishes = MenuWaterActivity.dishes;

    MenuWaterFillTask(MenuWaterActivity context) {
        activity = context;
    }

    // params: page index, page size, first index, item count
    private Void fillItems(Integer... params) {
        // For example, page 2 with page size 20 gives a threshold of 60, so from first index 40
        // the loop covers items 40 to 59. It stops sooner if the item count is smaller.
        int threshold = (params[0] + 1) * params[1];
        for (int i = params[2]; i < threshold && i < params[3]; i++) {
            try {
                activity.loadedCount++;
                MenuWaterActivity.loadItemImages(activity, dishes.get(i));
                int rowCount = (int)Math.ceil((double) activity.loadedCount/(double) activity.columnCount);
                int cellCount = activity.loadedCount;
                // Pauses briefly between items. An interrupt ends the loop without posting the
                // update.
                Thread.sleep(10);
            } catch (InterruptedException e) { e.printStackTrace(); return null; }
        }
        // Posted once, after the whole range is loaded.
        MenuWaterActivity.postWaterfallUpdate(activity);
        return null;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return fillItems(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
        activity.columnTops[activity.columnStart] = activity.columnEnd;
        activity.columnTops[activity.scrollState] = activity.lastScrollY;
    }

    @Override
    protected void onPreExecute() {
        // A dialog that is already showing is reused, so repeated fills do not stack dialogs.
        if (activity.progressDialog ==null || !activity.progressDialog.isShowing())
            activity.progressDialog = ProgressDialog.show(activity, "", "请稍候", true, true, new MenuWaterFillCancelListener(this));
    }
}
