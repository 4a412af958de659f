/*
 * Loads the current user's profile in the background and fills the profile screen with it.
 * onPreExecute shows a cancellable progress dialog and stores it on the activity. doInBackground
 * fetches the profile, and onPostExecute dismisses the dialog and fills the fields. onCancelled
 * reports the cancel with a toast. Both onPostExecute and onCancelled end by calling
 * MyInfoActivity.bindListeners, so the screen's listeners are attached whether the load succeeds,
 * fails or is cancelled.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiException;
import com.garrorix.model.UserProfile;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class MyInfoLoadTask extends AsyncTask {
    final MyInfoActivity activity;
    
    private MyInfoLoadTask(MyInfoActivity activity) {
        this.activity = activity;
    }
    
    MyInfoLoadTask(MyInfoActivity activity, byte unused) {
        this(activity);
    }
    
    /**
     * The user and city IDs come from AppManager's current user. A JSON or API error is printed
     * and null is returned.
     */
    private UserProfile loadUserInfo() {
        UserProfile profile = null;
        try {
            profile = this.activity.apiClient.getUserProfile(AppManager.INSTANCE.getUser().userID, AppManager.INSTANCE.getUser().cityID);
        } catch(JSONException e) {
            e.printStackTrace();
        } catch(ApiException e) {
            e.printStackTrace();
        }
        
        return profile;
    }
    
    @Override
    protected final Object doInBackground(Object... parameters) {
        return loadUserInfo();
    }
    
    @Override
    protected final void onCancelled() {
        AppManager appManager = AppManager.INSTANCE;
        Object[] noArgs = new Object[0];
        AppManager.showToast("数据获取取消", noArgs);
        MyInfoActivity.bindListeners(this.activity);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        final UserProfile profile = (UserProfile)result;
        if(activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
        
        // A non-null profile whose code is not 1 leaves the fields unchanged and shows no toast.
        // Only a null result shows the failure toast.
        if(profile != null) {
		    if(1 == profile.code) {
                this.activity.userInfo = profile;
                // If the birthday is null or empty, a fixed default date is shown instead.
                if((this.activity.userInfo.getBirthday() != null) && (!"".equals(this.activity.userInfo.getBirthday()))) {
                    this.activity.birthdayView.setText(this.activity.userInfo.getBirthday());
                } else {
                    this.activity.birthdayView.setText("1989-1-1");
                }
                
                this.activity.companyEdit.setText(this.activity.userInfo.getCorp());
                this.activity.mailEdit.setText(this.activity.userInfo.getEmail());
                this.activity.qqEdit.setText(this.activity.userInfo.getQq());
                this.activity.schoolEdit.setText(this.activity.userInfo.getSchool());
                this.activity.telEdit.setText(this.activity.userInfo.getMobile());
                this.activity.conchNumView.setText(String.valueOf(this.activity.userInfo.getConchs()) + "个");
                // Shows the nickname followed by the hand number in parentheses; for example, abc
                // and 1001 give abc(1001).
                this.activity.nicknameEdit.setText(this.activity.userInfo.getNickname() + "(" + this.activity.userInfo.getHandNo() + ")");
                // The avatar is set only if the activity already holds a head bitmap.
                if(this.activity.headBitmap != null) {
                    this.activity.avatarView.setImageBitmap(this.activity.headBitmap);
                }
                
                MyInfoActivity.setSex(this.activity, this.activity.userInfo.getSex());
            }
		} else {
            AppManager.showToast("数据获取失败", new Object[0]);
        }
        
        MyInfoActivity.bindListeners(this.activity);
    }
    
    @Override
    protected final void onPreExecute() {
        ProgressDialog dialog = ProgressDialog.show(activity, "", "请稍候", true, true, new MyInfoCancelListener(this));
        this.activity.progressDialog = dialog;
    }
}
