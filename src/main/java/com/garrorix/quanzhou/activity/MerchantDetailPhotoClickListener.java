/*
 * A user whose ID is 0 is sent to the screen at index 22. Other users get a two-item dialog: take
 * a photo with the camera or pick one from the album. The activity's dialogListener1 receives the
 * chosen index, 0 or 1.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailPhotoClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailPhotoClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (AppManager.INSTANCE.getUser().userID == 0L){
      AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
    } else {
      String[] arrayOfString =new String[]{"手机拍照","相册选择"} ;
    	AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
      localBuilder.setItems(arrayOfString, this.activity.dialogListener1);
      localBuilder.show();
    }
  }
}
