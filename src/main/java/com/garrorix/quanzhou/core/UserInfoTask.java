/*
 * Refreshes the logged-in user's data from the server and copies it into shared state.
 * doInBackground requests the msgs, conchs and hasBag fields for the user's ID and city.
 * onPostExecute ignores a null result or any code other than 1; otherwise it saves the new
 * nickname locally, sets MYBEIKE and NO_READ_MES, and redraws the current page's header. Only
 * hasBag == 1 makes isGetBK true, which is what lets the two BeikeFetch click listeners start a
 * fetch.
 */
package com.garrorix.quanzhou.core;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.UserAccount;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.activity.ExBottomActivity;

import org.json.JSONException;

final class UserInfoTask extends AsyncTask {
    
    final AppManager controller;

	private UserInfoTask(AppManager ctrl) {
		this.controller = ctrl;
	}

	UserInfoTask(AppManager ctrl, byte ignored) {
		this(ctrl);
	}

    //									接口逻辑									//

	private UserAccount fetchUserInfo() {
		// 远程获取
		UserAccount fetchedUser = null;
		// Parse and API failures are only printed; the method then returns null, and onPostExecute
		// returns early without touching any state.
		try {
			fetchedUser = new ApiClient().getUserCityOuts(
				controller.iUser.userID, controller.iUser.cityID, "msgs,conchs,hasBag");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return fetchedUser;
	}
    
    @Override
    protected Object doInBackground(Object... params) {
        return fetchUserInfo();
    }
  
    @Override
    protected void onPostExecute(Object result) {
    	UserAccount fetchedUser = (UserAccount) result;
    	// Returning here leaves the nickname, conch count, unread count and isGetBK at their
    	// previous values.
    	if (fetchedUser == null || fetchedUser.code != 1) {
    		return;
    	}

        // 更新昵称
        controller.iUser.nickname = fetchedUser.getNickname();
            
        // 持久化昵称
        DatabaseHelper dbHelper = new DatabaseHelper(controller.getCurrentActivity());
        // The save runs on the UI thread inside onPostExecute, before the static fields below are
        // set.
        dbHelper.saveUser(controller.iUser);
        
        // 是否有贝壳可以领取
        AppManager.isGetBK = (fetchedUser.getHasBag() == 1);

        // 设置贝壳数量
        AppManager.MYBEIKE = fetchedUser.getConchs();

        // 设置未读消息数量
        AppManager.NO_READ_MES = fetchedUser.getMsgs();

        // 刷新界面
        if (controller.iCurrActiIdx == 1) {
            // Index 1 is an ExBottomActivity, and indices 19, 38, 21, 25, 26 and 54 are ExActivity.
            // Other pages only get the static fields.
            ExBottomActivity pageInstance = (ExBottomActivity) controller.getCurrentActivity();
            controller.bindUserHeader(
            	pageInstance.tabLayout, 
            	pageInstance.tabIconRight, 
            	pageInstance.tabLabelOne, pageInstance.tabLabelTwo, pageInstance.tabLabelThree, pageInstance.tabLabelFour, pageInstance.tabLabelFive, 
            	pageInstance.tabIconExtra);
        } else if (controller.iCurrActiIdx == 19 || controller.iCurrActiIdx == 38 || controller.iCurrActiIdx == 21 || controller.iCurrActiIdx == 25 || controller.iCurrActiIdx == 26 || controller.iCurrActiIdx == 54 ){
            ExActivity pageInstance = (ExActivity) controller.getCurrentActivity();
            controller.bindUserHeader(
                pageInstance.contentLayout,
                pageInstance.rightIcon,
                pageInstance.titleText, pageInstance.subtitleText, pageInstance.tipText, pageInstance.counterText, pageInstance.noticeText, 
                pageInstance.backIcon);
        }
    }
    
}
