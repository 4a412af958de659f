/*
 * Applies count changes from the drawer list to selectedDishes.get(arg1): message 4675 removes one
 * unit and 4676 adds one, each updating checkedNum, totalMoney, the labels and the adapter before
 * calling requestReload and syncOrderCount. Any exception is logged and the message otherwise
 * ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garrorix.model.Item;

final class OrderUpdateHandler extends Handler {
    final MenuWaterActivity activity;

    OrderUpdateHandler(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 4675: {
                    MenuWaterActivity.markOrderChanged(activity);
                    MyOrderActivity.needLoad = true;
                    Item item = MenuWaterActivity.selectedDishes.get(msg.arg1);
                    // A dish already at 0 is left alone, so counts never go negative and the total
                    // is untouched.
                    if (item.orderN != 0) {
                        item.orderN--;
                        // checkedNum counts dishes, not units: going from 2 to 1 only subtracts
                        // one price, while 1 to 0 also decrements checkedNum.
                        if (item.orderN == 0) {
                            MenuWaterActivity.checkedNum--;
                            activity.tvCheckNum.setText(""
                                    + MenuWaterActivity.checkedNum);
                        }
                        // If price does not parse, the exception is caught below after orderN and
                        // checkedNum have already changed.
                        MenuWaterActivity.totalMoney -= Double.valueOf(item.price);
                        activity.refreshTotal();
                        activity.dishAdapter.notifyDataSetChanged();
                        MenuWaterActivity.requestReload(activity);
                        MenuWaterActivity.syncOrderCount(msg.arg1);
                    }
                    break;
                }
                case 4676: {
                    MenuWaterActivity.markOrderChanged(activity);
                    MyOrderActivity.needLoad = true;
                    Item item = MenuWaterActivity.selectedDishes.get(msg.arg1);
                    // checkedNum rises only when a dish goes from 0 to 1.
                    if (item.orderN == 0) {
                        MenuWaterActivity.checkedNum++;
                        activity.tvCheckNum.setText(""
                                + MenuWaterActivity.checkedNum);
                    }
                    item.orderN++;
                    MenuWaterActivity.totalMoney += Double.parseDouble(item.price);
                    activity.refreshTotal();
                    activity.dishAdapter.notifyDataSetChanged();
                    MenuWaterActivity.requestReload(activity);
                    MenuWaterActivity.syncOrderCount(msg.arg1);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error.merchantBrandDetail", e.toString());
        }

        // super.handleMessage runs for every message, including failed ones.
        super.handleMessage(msg);
    }
}
