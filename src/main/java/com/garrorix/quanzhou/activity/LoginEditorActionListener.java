/*
 * Hides the soft keyboard when the editor reports action 0 (IME_NULL, also sent for the enter key)
 * or action 6 (IME_ACTION_DONE). Returning false lets the editor run its default handling too.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class LoginEditorActionListener 
      implements TextView.OnEditorActionListener
{
   LoginActivity activity;
   
   LoginEditorActionListener(LoginActivity activity) {
      this.activity = activity;
   }
   
   public final boolean onEditorAction(TextView v, 
         int actionId, KeyEvent event)
   {
      switch (actionId) {
      case 0:
      case 6: {
         // The window token is taken from the currently focused view.
         InputMethodManager imm = 
               (InputMethodManager) 
               activity.getSystemService(
                     Context.INPUT_METHOD_SERVICE);
          /** 隐藏软键盘 */
         imm.hideSoftInputFromWindow(
               activity.getCurrentFocus().getWindowToken(), 
               InputMethodManager.HIDE_NOT_ALWAYS);
         break;
      }
      }
      return false;
   }

}
