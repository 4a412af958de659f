/*
 * Click handler for an order row's check icon. It toggles the bound item's todel flag, adds or
 * removes the item's id in the adapter's checkedItems map and swaps the icon. It then tells the
 * current activity's handler whether every row is now checked. The current activity must be an
 * ExActivity, or the cast throws.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garrorix.model.CartItem;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.core.AppManager;

final class OrderCheckListener implements View.OnClickListener {
    private final CartItem item;
    final OrderAdapter adapter;

    OrderCheckListener(OrderAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ImageView checkView = (ImageView) v;
        if (this.item.todel) {
            this.item.todel = false;
            // The id is boxed to an Integer here, and put below autoboxes it the same way, so
            // adding and removing use matching keys.
            this.adapter.checkedItems.remove(Integer.valueOf(this.item.id));
            checkView.setImageResource(R.drawable.check);
        } else {
            this.item.todel = true;
            // Only the keys are counted; the stored value is null.
            this.adapter.checkedItems.put(this.item.id, null);
            checkView.setImageResource(R.drawable.check_c);
        }
        ExActivity mainActivity = (ExActivity) AppManager.INSTANCE.getCurrentActivity();
        Message message = new Message();
        // Sends 12290 when the checked count equals the row count, and 12289 when it is zero or
        // below the row count. With 3 rows, checking the third sends 12290, and unchecking any one
        // afterwards sends 12289. A map larger than the list sends nothing.
        if (this.adapter.checkedItems.size() == this.adapter.items.size()) {
            message.what = 12290;
            message.arg1 = (Integer) v.getTag();
            mainActivity.handler.sendMessage(message);
        } else if (this.adapter.checkedItems.size() == 0) {
            message.what = 12289;
            message.arg1 = (Integer) v.getTag();
            mainActivity.handler.sendMessage(message);
        } else if (this.adapter.checkedItems.size() < this.adapter.items.size()) {
            message.what = 12289;
            message.arg1 = (Integer) v.getTag();
            mainActivity.handler.sendMessage(message);
        }
    }
}
