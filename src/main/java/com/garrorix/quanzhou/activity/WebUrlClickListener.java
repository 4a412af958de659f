/*
 * Opens the activity at index 30 with the webUrl that GrouponContentTask stored; that task shows
 * the button only for URLs longer than 5 characters.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class WebUrlClickListener
    implements android.view.View.OnClickListener
{

    final GrouponContentActivity activity;

    WebUrlClickListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", activity.webUrl);
        AppManager.INSTANCE.startActivityByIndex(30, bundle);
    }
}
