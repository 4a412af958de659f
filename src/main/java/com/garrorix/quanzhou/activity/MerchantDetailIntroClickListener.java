/*
 * Shows the merchant's intro on the screen at index 46, passing a title and the text under
 * iShowTitle and iShowValue. detailData must already be loaded, because it is read without a null
 * check.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailIntroClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailIntroClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("iShowTitle", "商家介绍");
    localBundle.putString("iShowValue", this.activity.detailData.merchant.intro);
    AppManager.INSTANCE.startActivityByIndex(46, localBundle);
  }
}
