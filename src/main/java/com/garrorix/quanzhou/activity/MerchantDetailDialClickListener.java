/*
 * Opens the phone dialer with the nearby merchant's number, or shows a toast when there is none.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailDialClickListener
  implements View.OnClickListener
{
  final MerchantDetailActivity activity;

  MerchantDetailDialClickListener(MerchantDetailActivity paramMerchantDetailActivity)
  {
    this.activity = paramMerchantDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    String  str = this.activity.detailData.nearbyMerchant.tel;
    // Numbers of 7 characters or fewer count as missing. ACTION_DIAL only pre-fills the number in
    // the dialer and does not place the call.
    if ((str != null) && (str.length() > 7)){
      Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + str));
      this.activity.startActivity(localIntent);
    }  else {
      AppManager.showToast("暂无电话", new Object[0]);
    }
  }
}
