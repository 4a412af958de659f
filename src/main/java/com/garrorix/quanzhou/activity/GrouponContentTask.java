/*
 * Loads one group-buy deal for GrouponContentActivity and fills its screen. onPreExecute shows a
 * cancelable progress dialog, and doInBackground asks ApiRequests for the detail of
 * activity.grouponId. On the UI thread, onPostExecute dismisses the dialog and copies the result
 * into activity fields and views. Click listeners such as ContentPayClickListener,
 * MerchantDetailClickListener and WebUrlClickListener later read those fields, so they keep their
 * earlier values until a load succeeds.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.MerchantDetail;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class GrouponContentTask extends AsyncTask {

    final GrouponContentActivity activity;

    private GrouponContentTask(GrouponContentActivity grouponcontentactivity) {
        activity = grouponcontentactivity;
    }

    // Entry point used by the activity; the constructor above stays private
    GrouponContentTask(GrouponContentActivity grouponcontentactivity, byte unused) {
        this(grouponcontentactivity);
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // Runs off the UI thread. Without a last location, both coordinates go out as -1.0; the
        // city and user id come from AppManager.
        return ApiRequests.getGroupBuyDetail(AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE.getUser().userID,  activity.grouponId, 
                LocationHelper.lastLocation != null ? LocationHelper.lastLocation.getLongitude() : -1.0, 
                LocationHelper.lastLocation != null ? LocationHelper.lastLocation.getLatitude() : -1.0,"info1");
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        MerchantDetail grouponBean= (MerchantDetail) obj;
        // The dialog is closed before the result check, so it also goes away on a failed or null
        // reply.
        if(activity.progressDialog.isIndeterminate())
            activity.progressDialog.dismiss();
        // On failure the activity keeps its previous grouponBean and views.
        if(grouponBean== null || grouponBean.code!=1)
            return;
        activity.grouponBean = grouponBean;
        String s = grouponBean.logo2;
        activity.tempText = grouponBean.ctel;
        // INVISIBLE keeps the layout's space. The layout becomes visible only for a nearby
        // merchant with a nonzero id; for example, dist 350 shows 350 followed by a unit suffix.
        activity.merNearbyLayout.setVisibility(4);
        if(grouponBean.nearbyMerchant != null && grouponBean.nearbyMerchant.id != 0)
        {
            activity.merNearbyLayout.setVisibility(0);
            activity.merNearbyNameView.setText(grouponBean.nearbyMerchant.name);
            activity.merNearbyAddView.setText(grouponBean.nearbyMerchant.add);
            TextView textview = activity.merNearbyGpsView;
            String s1 = String.valueOf(grouponBean.nearbyMerchant.dist);
            textview.setText((new StringBuilder(s1)).append("米").toString());
        }
        // Logos of 5 characters or fewer are skipped. A bitmap returned at once is shown directly,
        // while a later one reaches applyLogoBitmap through LogoLoadCallback.
        if(s != null && s.length() > 5)
        {
            Bitmap bitmap = activity.helper.load(s, "", 2, new LogoLoadCallback(this));
            if(bitmap != null)
            {
                activity.picView.setImageBitmap(bitmap);
                GrouponContentActivity.applyLogoBitmap(activity, bitmap);
            }
        }
        activity.note = grouponBean.product;
        activity.price = grouponBean.price;
        // count receives the deal id and payment receives the merchant id;
        // MerchantDetailClickListener branches on payment.
        activity.count = grouponBean.id;
        activity.intro = grouponBean.intro;
        activity.payment = grouponBean.merID;
        activity.merName = grouponBean.mer;
        activity.currPrice = grouponBean.WP;
        activity.oldPrice = grouponBean.SP;
        // A payment of -1 hides merContentLayout.
        if(-1 == activity.payment)
            activity.merContentLayout.setVisibility(8);
        activity.overDayView.setText(grouponBean.timeHint);
        TextView textview1 = activity.currPriceView;
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(activity.getResources().getString(R.string.rmb)));
        AppManager appmanager = AppManager.INSTANCE;
        // The price appears both on the page and in flowPriceLayout, which
        // ScrollVisibilityListener shows once the picture scrolls away.
        textview1.setText(stringbuilder.append(AppManager.formatAmount(grouponBean.price)).toString());
        TextView textview2 = (TextView)activity.flowPriceLayout.findViewById(R.id.tvCurrPrice);
        StringBuilder stringbuilder1 = new StringBuilder(String.valueOf(activity.getResources().getString(R.string.rmb)));
        AppManager appmanager1 = AppManager.INSTANCE;
        textview2.setText(stringbuilder1.append(AppManager.formatAmount(grouponBean.price)).toString());
        String s2 = activity.getResources().getString(R.string.rmb);
        AppManager appmanager2 = AppManager.INSTANCE;
        String s3 = (new StringBuilder("原价")).append(s2).append(AppManager.formatAmount(grouponBean.orgPrice)).toString();
        SpannableString spannablestring = new SpannableString(s3);
        // Strikes through the whole text; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The same
        // SpannableString goes to both old-price views.
        spannablestring.setSpan(new StrikethroughSpan(), 0, spannablestring.length(), 33);
        activity.oldPriceView.setText(spannablestring);
        ((TextView)activity.flowPriceLayout.findViewById(R.id.tvOldPrice)).setText(spannablestring);
        TextView textview3 = activity.buyNumView;
        String s4 = String.valueOf(grouponBean.num);
        textview3.setText((new StringBuilder(s4)).append("人").toString());
        activity.titleView.setText(grouponBean.mer);
        activity.introView.setText(grouponBean.intro);
        // A null or empty details string removes contentLayout2 (GONE) instead of showing blank
        // text.
        if(grouponBean.details == null || grouponBean.details.length() == 0)
        {
            activity.contentLayout2.setVisibility(8);
        } else
        {
            activity.contentView.setText(grouponBean.details);
        }
        if(grouponBean.remind == null || grouponBean.remind.length() == 0)
            activity.alarmLayout.setVisibility(8);
        else
            activity.alarmView.setText(grouponBean.remind);
        activity.webUrl = grouponBean.more;
        // The more section shows only for a URL longer than 5 characters, which
        // WebUrlClickListener then opens.
        if(activity.webUrl != null && activity.webUrl.length() > 5)
            activity.moreContentLayout.setVisibility(0);
        else
            activity.moreContentLayout.setVisibility(8);
        // Otherwise the button's visibility is left as it was.
        if(grouponBean.nearbyMerchant != null && grouponBean.nearbyMerchant.brandID != 0)
            activity.merOtherButton.setVisibility(0);
        
    }

    @Override
    protected final void onPreExecute()
    {
        // The dialog is indeterminate and cancelable; cancelling it runs
        // GrouponContentCancelListener, which cancels this task.
        activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new GrouponContentCancelListener(this));
    }

}
