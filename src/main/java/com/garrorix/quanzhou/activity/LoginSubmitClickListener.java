/*
 * Reads and trims the hand number and password. An empty hand number is rejected with a toast;
 * otherwise LoginAuthTask is started with both values.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class LoginSubmitClickListener 
      implements View.OnClickListener
{
   LoginActivity activity;
   
   LoginSubmitClickListener(LoginActivity activity) {
      this.activity = activity;
   }
   
   public final void onClick(View paramView)
   {
      activity.handNo = activity.handNoInput
            .getText().toString().trim();
      if (activity.handNo == null 
            || "".equals(activity.handNo)) {
         AppManager.showToast("请输入掌号", new Object[0]);
         return;
      } 
      // The password is not checked, so an empty one is still sent.
      activity.password = activity.passwordInput
            .getText().toString().trim();
      (new LoginAuthTask(activity)).execute(new String[] {
           activity.handNo, 
           activity.password});
   }
}
