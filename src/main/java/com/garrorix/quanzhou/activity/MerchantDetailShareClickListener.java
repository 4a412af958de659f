/*
 * A user whose ID is 0 is sent to the screen at index 22. Other users get a three-item share
 * dialog offering Sina Weibo, Tencent Weibo and SMS. The chosen index, 0 to 2, goes to the
 * activity's dialogListener3.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailShareClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailShareClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (AppManager.INSTANCE.getUser().userID == 0L){
      AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
    } else {
    	String[] arrayOfString =new String[]{"分享到新浪微博","分享到腾讯微博","短信分享"};
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
      localBuilder.setItems(arrayOfString, this.activity.dialogListener3);
      localBuilder.show();
    }
  }
}
