/*
 * Applies count changes from the selected-dish drawer, and sidebar title updates, on the UI
 * thread. For the two count messages, arg1 indexes selectedDishes. Each change adjusts totalMoney,
 * checkedNum and the shown totals, refreshes the drawer list, and syncs the count back to the
 * menu.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garrorix.model.CategoryGroup2;
import com.garrorix.model.Item;

final class MenuMessageHandler extends Handler {

	final MenuListActivity activity;

	MenuMessageHandler(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			// Decrement leaves a zero count alone, and checkedNum drops only when a dish reaches
			// zero. For example, count 1 at price "12.5" becomes 0, takes 12.5 from totalMoney and
			// one from checkedNum.
			case 4675: 
				MenuListActivity.markOrderChanged(activity);
				MyOrderActivity.needLoad = true;
				Item mCheckItem = (Item) MenuWaterActivity.selectedDishes.get(message.arg1);
				if (mCheckItem.orderN != 0) {
					mCheckItem.orderN--;
					MenuWaterActivity.totalMoney -= Double.valueOf(mCheckItem.price).doubleValue();
					activity.updateCheckMoney();
					if (mCheckItem.orderN == 0) {
						MenuWaterActivity.checkedNum--;
						activity.checkNumText.setText(MenuWaterActivity.checkedNum + "");
					}
					activity.selectedAdapter.notifyDataSetChanged();
					MenuListActivity.requestRefresh(activity);
					MenuListActivity.syncDishOrder(message.arg1);
				}
				break;

			case 4676:
				MenuListActivity.markOrderChanged(activity);
				MyOrderActivity.needLoad = true;
				Item mCheckItem2 = (Item) MenuWaterActivity.selectedDishes.get(message.arg1);
				// Increment raises checkedNum only when a dish goes from 0 to 1, since checkedNum
				// counts dishes with a non-zero count.
				if (mCheckItem2.orderN == 0) {
					MenuWaterActivity.checkedNum++;
					activity.checkNumText.setText(MenuWaterActivity.checkedNum + "");
				}
				mCheckItem2.orderN++;
				MenuWaterActivity.totalMoney += Double.valueOf(mCheckItem2.price).doubleValue();
				activity.updateCheckMoney();
				activity.selectedAdapter.notifyDataSetChanged();
				MenuListActivity.requestRefresh(activity);
				MenuListActivity.syncDishOrder(message.arg1);
				break;
			case 4677:
				// Two ideographic spaces are appended to the current category's name.
				activity.sidebarTitle.setText((new StringBuilder(String.valueOf(
						((CategoryGroup2) MenuWaterActivity.categories.get(MenuWaterActivity.currentCatIndex)).catName))).append("\u3000\u3000")
								.toString());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("error.merchantBrandDetail", e.toString());
		}
		super.handleMessage(message);
	}

}
