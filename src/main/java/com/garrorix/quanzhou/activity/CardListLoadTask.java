/*
 * Fetches the discount list for owner.merchantId in the background and, on success, hands it to
 * the owning CardActivity's list.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.OrderPageResult;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

final class CardListLoadTask extends LoadingTask {
	
	final CardActivity owner;
	
	public CardListLoadTask(CardActivity activity, Context context) {
		super(context, true, "", "正在加载...");
		owner = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return ApiRequests.listDiscounts(owner.merchantId, 
				AppManager.INSTANCE.getUser().userID, 
				AppManager.INSTANCE.getUser().cityID, 
				"detail2,endTime,endTime2");
	}
		
	@Override
	protected final void onPostExecute(Object result) {
		OrderPageResult res = (OrderPageResult) result;
		super.onPostExecute(res);
		// On code 1, ctel becomes the card type name and the items are appended, not replaced,
		// before the adapter is told to redraw.
		if (null != res && 1 == res.code) {
			owner.cardTypeName = res.ctel;
			owner.cards.addAll(res.list);
			owner.cardAdapter.notifyDataSetChanged();
		}
	}
}
