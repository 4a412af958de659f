/*
 * Switches the menu to another category in the background and updates the menu views afterwards.
 * doInBackground takes an offset from MenuWaterActivity.currentCatIndex. It either reuses the
 * category's cached dish list or fetches the list and caches it on that category. Both paths
 * replace the shared dishes list and move currentCatIndex only on success, which keeps the index,
 * dishes and cache in step. onPostExecute runs on the UI thread and shows the new category or a
 * toast.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.model.CategoryGroup2;
import com.garrorix.model.Item;
import com.garrorix.model.OrderPageResult;
import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

import java.util.ArrayList;
import java.util.List;

final class CategoryLoadTask extends LoadingTask {

	final MenuListActivity activity;

	public CategoryLoadTask(MenuListActivity menuListActivity, Context context, boolean flag, String s, String s1) {
		super(context, flag, s, s1);
		activity = menuListActivity;
	}

	// Moves by the given offset to another category: reuses its cached dishes or loads them
	// and restores the order counts of dishes already selected.
	@Override
	protected final Object doInBackground(Object obj[]) {
		OrderPageResult response;
		Integer[] catId = (Integer[]) obj;
		// An offset past either end of categories makes get throw. CategoryNavListener checks both
		// ends before sending -1 or 1.
		int tmpCatIdx = MenuWaterActivity.currentCatIndex + catId[0].intValue();
		// A non-empty cached list is reused without a request and gets a code of 1, so
		// onPostExecute treats it as a success.
		if (((CategoryGroup2) MenuWaterActivity.categories.get(tmpCatIdx)).firstMenuList != null && ((CategoryGroup2) MenuWaterActivity.categories
				.get(tmpCatIdx)).firstMenuList.size() != 0) {
			response = new OrderPageResult();
			response.code = 1;
			MenuWaterActivity.dishes = ((ArrayList) ((CategoryGroup2) MenuWaterActivity.categories.get(tmpCatIdx)).firstMenuList);
			MenuWaterActivity.currentCatIndex = tmpCatIdx;
		} else {
			response = ApiRequests.getMerchantCoupons(MenuWaterActivity.merId,
					AppManager.INSTANCE.getUser().userID,
					((CategoryGroup2) MenuWaterActivity.categories.get(tmpCatIdx)).catID);
			// On failure neither currentCatIndex nor dishes change, so the previous category stays
			// shown.
			if (response != null && 1 == response.code) {
				MenuWaterActivity.currentCatIndex = tmpCatIdx;
				MenuWaterActivity.dishes = new ArrayList<Item>();
				for (int i = 0; i < response.list.size(); i++) {
					((Item) response.list.get(i)).orderN = 0;
					int k = 0;
					// Counts are rebuilt from selectedDishes. A plain dish (type 0) copies the
					// count of the selected entry with its id. A set dish sums the counts of its
					// nested entries found there, so nested entries selected with counts 2 and 1
					// give the set a count of 3.
					for (int p = 0; p < MenuWaterActivity.selectedDishes.size(); p++) {
						if (((Item) response.list.get(i)).type != 0) {
							List nestedlist = ((Item) response.list.get(i)).nestedlist;
							int tNum = nestedlist.size();
							for (int m = 0; m < tNum; m++)
								if (((Item) MenuWaterActivity.selectedDishes.get(p)).id == ((Item) nestedlist.get(m)).id) {
									((Item) nestedlist.get(m)).orderN = ((Item) MenuWaterActivity.selectedDishes.get(p)).orderN;
									k += ((Item) nestedlist.get(m)).orderN;
								}

						} else if (((Item) MenuWaterActivity.selectedDishes.get(p)).id == 
								((Item) response.list.get(i)).id) {
							k = ((Item) MenuWaterActivity.selectedDishes.get(p)).orderN;
							break;
						}
					}

					((Item) response.list.get(i)).orderN = k;
					((Item) response.list.get(i)).myIndex = i;
					MenuWaterActivity.dishes.add((Item) response.list.get(i));
				}

				((CategoryGroup2) MenuWaterActivity.categories.get(tmpCatIdx)).firstMenuList = MenuWaterActivity.dishes;
			}
		}
		return response;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		OrderPageResult items = (OrderPageResult) obj;
		super.onPostExecute(items);
		// The pull-to-refresh indicator is stopped on success and failure alike.
		activity.pullRefreshList.onRefreshComplete();
		// On success, flipping stack-from-bottom on and back off makes the list lay out again with
		// the new dishes. On failure, a non-empty server message is shown, or else the generic
		// load_fail text.
		if (items != null && 1 == items.code) {
			activity.showSidebarCategory();
			if (!activity.menuList.isStackFromBottom())
				activity.menuList.setStackFromBottom(true);
			activity.menuList.setStackFromBottom(false);
			activity.updateDrawerHints();
		} else if (items != null && !"".equalsIgnoreCase(items.msg))
			AppManager.showToast(items.msg);
		else
			AppManager.showToast(AppManager.INSTANCE.getFormattedString(R.string.load_fail));
	}
}
