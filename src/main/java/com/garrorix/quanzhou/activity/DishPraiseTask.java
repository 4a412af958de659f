/*
 * Sends a praise for DishInfoActivity's dish as the current user, with LoadingTask showing a
 * "please wait" dialog. On code 1 it marks the dish praised and switches both icons to their
 * pressed drawables.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.model.BaseResponse;
import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

final class DishPraiseTask extends LoadingTask {

	final DishInfoActivity activity;

	public DishPraiseTask(DishInfoActivity dishInfoActivity, Context context) {
		super(context, true, "", "请稍后");

		this.activity = dishInfoActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		int userId = AppManager.INSTANCE.getUser().userID;
		int dishId = this.activity.dishId;
		
		BaseResponse ret = ApiRequests.getMenuStatus(userId, dishId);
		
		return ret;
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseResponse ret = (BaseResponse)result;
		
		// LoadingTask's own post-execute step runs before the icons change or a toast appears.
		super.onPostExecute(result);
		
		if ((ret != null)
				&& (1 == ret.code)) {
			this.activity.imageLoaded = true;
			this.activity.dingIcon.setBackgroundResource(R.drawable.praise_button01_c);
			this.activity.dingIcon2.setBackgroundResource(R.drawable.praise_button02_c);
			
		} else if ((ret != null) 
				&& (!("".equalsIgnoreCase(ret.msg)))) {
			// A nonempty server message is shown as is; with an empty message or no response, a
			// generic "submit failed" toast appears instead.
			AppManager.showToast(ret.msg, new Object[0]);
				
		} else {
			AppManager.showToast("数据提交失败", new Object[0]);
		}
		
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
