/*
 * Sends the edited profile fields to the server in the background and, on success, updates the
 * cached user and the header views. The caller passes eight strings, which doInBackground casts to
 * String[] and hands to saveUserInfo. The activity's editing flag decides whether the first string
 * is sent as the new nickname and kept in nickName. onPostExecute then writes nickName into the
 * stored user and the nickname field.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

import com.garrorix.api.ApiException;

final class MyInfoSaveTask extends AsyncTask {
    final MyInfoActivity activity;
    
    private MyInfoSaveTask(MyInfoActivity activity) {
        this.activity = activity;
    }
    
    MyInfoSaveTask(MyInfoActivity activity, byte unused) {
        this(activity);
    }
    
    /**
     * Reads indexes 0 to 7, so at least eight entries are needed. sexIndex comes from the
     * activity. A JSON or API error leaves the result null.
     */
    private BaseResponse saveUserInfo(String... parameters) {
        BaseResponse response = null;
        // An empty second field is sent as null
        if("".equals(parameters[1])) {
            parameters[1] = null;
        }
        
        if(this.activity.apiClient == null) {
            this.activity.apiClient = new ApiClient();
        }
        
        try {
            // When not editing, null goes in the nickname slot and nickName keeps its earlier
            // value.
            if(this.activity.editing) {
                response = this.activity.apiClient.updateUserProfile(AppManager.INSTANCE.getUser().userID, null, AppManager.DUID, parameters[0], this.activity.sexIndex, parameters[1], parameters[2], parameters[3], parameters[4], parameters[5], parameters[6], parameters[7]);
                this.activity.nickName = parameters[0];
            } else {
                response = this.activity.apiClient.updateUserProfile(AppManager.INSTANCE.getUser().userID, null, AppManager.DUID, null, this.activity.sexIndex, parameters[1], parameters[2], parameters[3], parameters[4], parameters[5], parameters[6], parameters[7]);
            }
        } catch(JSONException e) {
            e.printStackTrace();
        } catch(ApiException e) {
            e.printStackTrace();
        }
        
        return response;
    }
    
    @Override
    protected final Object doInBackground(Object... parameters) {
        return this.saveUserInfo(((String[])parameters));
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        final BaseResponse response = (BaseResponse)result;
        if(response != null) {
		    if(1 == response.code) {
                // The nickname is copied into the user before the user is saved locally and before
                // the header is rebound.
                AppManager.isreFrash = true;
                AppManager.INSTANCE.getUser().nickname = this.activity.nickName;
                this.activity.dataLoader.saveUser(AppManager.INSTANCE.getUser());
                AppManager.INSTANCE.bindUserHeader(this.activity.contentLayout, this.activity.rightIcon, this.activity.titleText, this.activity.subtitleText, this.activity.tipText, this.activity.counterText, this.activity.noticeText, this.activity.backIcon);
                AppManager.showToast("修改成功", new Object[0]);
                if(this.activity.editing) {
                    this.activity.editing = false;
                    // An empty nickname shows the hand number in its place; for example, hand
                    // number 1001 gives 1001(1001).
                    if(!"".equals(this.activity.nickName)) {
                        this.activity.nicknameEdit.setText(this.activity.nickName + "(" + this.activity.userInfo.getHandNo() + ")");
                    } else {
                        this.activity.nicknameEdit.setText(this.activity.userInfo.getHandNo() + "(" + this.activity.userInfo.getHandNo() + ")");
                    }
                }
            } else {
                AppManager.showToast("修改失败", new Object[0]);
                this.activity.editing = false;
            }
		} else {
    		AppManager.showToast("修改失败", new Object[0]);
    		this.activity.editing = false;
		}
    }
}
