/*
 * Shows the merchant's recs text titled as signature recommendations, on the same screen at index
 * 46 that the intro button uses. detailData must already be loaded, because it is read without a
 * null check.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailRecsClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailRecsClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("iShowTitle", "招牌推荐");
    localBundle.putString("iShowValue", this.activity.detailData.merchant.recs);
    AppManager.INSTANCE.startActivityByIndex(46, localBundle);
  }
}
