/*
 * Fetches the dish detail for DishInfoActivity's dishId and the current user on a background
 * thread. On the UI thread it records whether the dish is praised, swaps both praise icons to the
 * matching drawables and passes the item to showDishImage. On failure it shows the server message,
 * or load_fail when there is no response or the message is empty.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.model.Item;
import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

final class DishPraiseStateTask extends LoadingTask {

	final DishInfoActivity activity;

	public DishPraiseStateTask(DishInfoActivity dishInfoActivity, Context context) {
		super(context);

		this.activity = dishInfoActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		int dishId = this.activity.dishId;
		int userId = AppManager.INSTANCE.getUser().userID;
		
		Item ret = ApiRequests.getMenuDetail(dishId, userId);
		
		return ret;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Item ret = (Item)result;
		
		if ((ret != null) 
				&& (1 == ret.code)) {
			
			// Any nonzero isRec counts as praised; the same flag stops DishPraiseClickListener
			// from sending another praise.
			this.activity.imageLoaded = ((ret.isRec != 0));
			
			if (this.activity.imageLoaded) {
				this.activity.dingIcon.setBackgroundResource(R.drawable.praise_button01_c);
				this.activity.dingIcon2.setBackgroundResource(R.drawable.praise_button02_c);
			} else {
				this.activity.dingIcon.setBackgroundResource(R.drawable.praise_button01);
				this.activity.dingIcon2.setBackgroundResource(R.drawable.praise_button02);
			}
			
			DishInfoActivity.showDishImage(activity, ret);
			
		} else if ((ret != null) 
				&& (!("".equalsIgnoreCase(ret.msg)))) {
			AppManager.showToast(ret.msg, new Object[0]);
		} else {
			AppManager.showToast(AppManager.INSTANCE.getFormattedString(R.string.load_fail, new Object[0]), new Object[0]);
		}
	}
}
