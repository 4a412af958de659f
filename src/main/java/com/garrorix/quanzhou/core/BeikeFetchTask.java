/*
 * Fetches the user's conch balance off the UI thread and applies it. onPreExecute shows a loading
 * dialog on the current activity, doInBackground calls ApiClient.getConchBalance with the user's
 * cityID and userID, and onPostExecute dismisses the dialog. A result with code 1 clears
 * AppManager.isGetBK, stores the count in AppManager.MYBEIKE and redraws the header of the current
 * page; a null result or any other code shows a failure toast.
 */
package com.garrorix.quanzhou.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.ConchResult;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.activity.ExBottomActivity;

import org.json.JSONException;

final class BeikeFetchTask extends AsyncTask {
    
    final AppManager controller;

    private BeikeFetchTask(AppManager ctrl) {
        this.controller = ctrl;
    }

    /**
     * Package-private entry point; the byte argument is never read and only selects this overload
     * over the private constructor.
     */
    BeikeFetchTask(AppManager ctrl, byte ignored) {
        this(ctrl);
    }

    //									接口逻辑									//

    private ConchResult fetchBeike() {
        // 领取
        ConchResult conchResult = null;
        // JSON and API errors are printed and swallowed, leaving null, which onPostExecute treats
        // the same as a failed claim.
        try {
            conchResult = new ApiClient().getConchBalance(
                controller.iUser.cityID, controller.iUser.userID);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return conchResult;
    }

    //										界面业务									//

    ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        // The two true arguments make the spinner indeterminate and cancelable by the back key;
        // with a null cancel listener, cancelling only hides the dialog while the request keeps
        // running.
        progressDialog = ProgressDialog.show(
            controller.getCurrentActivity(), "",
            controller.getCurrentActivity().getString(R.string.loading), true, true, null);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchBeike();
    }

    @Override
    protected void onPostExecute(Object result) {
        ConchResult conchResult = (ConchResult) result;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing isGetBK makes both BeikeFetch click listeners ignore clicks until UserInfoTask
        // sets it again from hasBag.
        if (conchResult != null && conchResult.code == 1) { // 领取贝壳成功
            AppManager.isGetBK = false;
            AppManager.MYBEIKE = conchResult.getConchs();

            // Index 1 is cast to ExBottomActivity, and indices 19, 38, 21, 25, 26 and 54 to
            // ExActivity. Other pages keep the new values only in the static fields.
            if (controller.iCurrActiIdx == 1) {
                ExBottomActivity activity = (ExBottomActivity) controller.getCurrentActivity();
                controller.bindUserHeader(
                    activity.tabLayout, activity.tabIconRight, 
                    activity.tabLabelOne, activity.tabLabelTwo, activity.tabLabelThree, activity.tabLabelFour, activity.tabLabelFive, 
                    activity.tabIconExtra);
            } else if (controller.iCurrActiIdx == 19 || controller.iCurrActiIdx == 38 || controller.iCurrActiIdx == 21 || controller.iCurrActiIdx == 25 || controller.iCurrActiIdx == 26 || controller.iCurrActiIdx == 54 ){
                ExActivity activity = (ExActivity) controller.getCurrentActivity();
                controller.bindUserHeader(
                    activity.contentLayout,
                    activity.rightIcon,
                    activity.titleText, activity.subtitleText, activity.tipText, activity.counterText, activity.noticeText, 
                    activity.backIcon);
            }
        } else {
            AppManager.showToast("领取失败", new Object[0]);
        }
    }
    
}
