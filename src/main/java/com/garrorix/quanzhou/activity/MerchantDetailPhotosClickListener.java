/*
 * Opens the screen at index 45 to show the merchant's pictures, passing merId, iShowType 3, a
 * title and the activity's loading flag under isAtt.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailPhotosClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailPhotosClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("merId", this.activity.merId);
    localBundle.putInt("iShowType", 3);
    localBundle.putString("iShowTitle", "商户图片");
    // The flag is read when the button is tapped, so it reflects the activity's state at that
    // moment.
    localBundle.putBoolean("isAtt", this.activity.loading);
    AppManager.INSTANCE.startActivityByIndex(45, localBundle);
  }
}
