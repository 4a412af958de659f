/*
 * Loads one discount's details off the main thread and fills the owning CardInfoActivity's views
 * with them. doInBackground requests the discount named by owner.discountId for the current user
 * and city. onPostExecute then looks the views up, stores them on the owner and writes the texts.
 * Two optional sections are shown only when their text is non-empty: one from detail2 and
 * endTime2, the other from detail and endTime.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.CarAdvert;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

final class CardInfoLoadTask extends LoadingTask {
	
	final CardInfoActivity owner;
	
	public CardInfoLoadTask(CardInfoActivity activity, Context context) {
		super(context, true, "", "正在加载...");
		owner = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The last argument lists the extra fields requested: detail2, endTime and endTime2.
		return ApiRequests.getDiscountDetail(owner.discountId, 
				AppManager.INSTANCE.getUser().userID, 
				AppManager.INSTANCE.getUser().cityID, 
				"detail2,endTime,endTime2");
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		CarAdvert loginResult = (CarAdvert) result;
		super.onPostExecute(loginResult);
		// Only a non-null result with code 1 counts as success; any other outcome leaves the views
		// untouched.
		if (null != loginResult && 1 == loginResult.code) {
			owner.nameView = (TextView) owner.findViewById(R.id.tv_card_title);
			owner.addressView = (TextView) owner.findViewById(R.id.tv_card_info);
			owner.priceView = (TextView) owner.findViewById(R.id.tv_card_date);
			owner.detailLayout = (LinearLayout) owner.findViewById(R.id.lly_card_t);
			owner.ruleLayout = (LinearLayout) owner.findViewById(R.id.lly_card);
			owner.validityView = (TextView) owner.findViewById(R.id.tv_card_tinfo);
			owner.usageView = (TextView) owner.findViewById(R.id.tv_card_tdate);
			owner.nameView.setText(loginResult.title);
			// The layouts are only ever made visible here, never hidden, so an empty section keeps
			// whatever visibility it already had.
			if(loginResult.detail2!=null&&!"".equals(loginResult.detail2)){
				owner.detailLayout.setVisibility(View.VISIBLE);
				owner.validityView.setText(loginResult.detail2);
				// The time line is set only when its text is non-empty, so a section can appear
				// without one.
				if(loginResult.endTime2!=null&&!"".equals(loginResult.endTime2)){
					owner.usageView.setText("时间："+loginResult.endTime2);
				}
			}
			if(loginResult.detail!=null&&!"".equals(loginResult.detail)){
				owner.ruleLayout.setVisibility(View.VISIBLE);
				owner.addressView.setText(loginResult.detail);
				if(loginResult.endTime!=null&&!"".equals(loginResult.endTime)){
					owner.priceView.setText("时间："+loginResult.endTime);
				}
			}
		}
	}
}
