/*
 * Shows flowPriceLayout once the scroll offset reaches picView's measured height and hides it
 * (GONE) above that. For example, with a height of 400, offset 399 hides it and 400 shows it.
 */
package com.garrorix.quanzhou.activity;

import com.garrorix.quanzhou.listener.ScrollListener;
import com.garrorix.quanzhou.widget.MyScrollView;

final class ScrollVisibilityListener
    implements ScrollListener
{

    final GrouponContentActivity activity;

    ScrollVisibilityListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onScrollChanged(MyScrollView myscrollview, int i)
    {
        // Before layout the measured height is 0, so any offset shows the layout.
        if(i >= activity.picView.getMeasuredHeight())
        {
            activity.flowPriceLayout.setVisibility(0);
            return;
        } else
        {
            activity.flowPriceLayout.setVisibility(8);
            return;
        }
    }
}
