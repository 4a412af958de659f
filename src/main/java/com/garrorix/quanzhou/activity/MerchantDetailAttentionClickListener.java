/*
 * On click, a user whose ID is 0 is sent to the screen at index 22. Any other user starts a
 * FavoriteTask for this merchant detail activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailAttentionClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailAttentionClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (AppManager.INSTANCE.getUser().userID == 0L){
      AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
    } else {
      new FavoriteTask(this.activity, this.activity).execute(new Void[0]);
    }
  }
}
