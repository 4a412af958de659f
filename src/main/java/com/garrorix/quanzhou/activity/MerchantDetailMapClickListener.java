/*
 * Opens the screen at index 27 with the merchant's longitude and latitude.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailMapClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailMapClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    // Before detail data arrives, both coordinates are sent as 0.0. Once data has loaded,
    // detailData.merchant is read without its own null check.
    if (this.activity.detailData != null)
    {
      localBundle.putDouble("lng", this.activity.detailData.merchant.lng);
      localBundle.putDouble("lat", this.activity.detailData.merchant.lat);
    }
    else {

      localBundle.putDouble("lng", 0.0);
      localBundle.putDouble("lat", 0.0);

    }
    AppManager.INSTANCE.startActivityByIndex(27, localBundle);
  }
}
