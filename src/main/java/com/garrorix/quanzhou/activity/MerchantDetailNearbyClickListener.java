/*
 * Opens the screen at index 11 with the nearby merchant's id under merId. detailData and its
 * nearbyMerchant must be set, since neither is checked.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailNearbyClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailNearbyClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("merId", this.activity.detailData.nearbyMerchant.id);
    AppManager.INSTANCE.startActivityByIndex(11, localBundle);
  }
}
