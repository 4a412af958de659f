/*
 * Finishes a sidebar slide in MenuListActivity: when the animation ends it clears it, sets the
 * container's margins to the end position and flips isMenuCollapsed.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class SlideAnimationListener implements Animation.AnimationListener {
    final MenuListActivity activity;
    private LinearLayout container;
    private int margin;

    public SlideAnimationListener(MenuListActivity activity, LinearLayout container,
                                  int margin) {
        this.activity = activity;
        this.container = container;
        this.margin = margin;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing first keeps the animation's transform from being drawn on top of the new
        // margins.
        container.clearAnimation();
        ViewGroup.MarginLayoutParams params;
        // isMenuCollapsed still holds the pre-animation state here; true shifts the container
        // right by margin with an equal negative right margin, so 200 gives left 200 and right
        // -200 and keeps its width.
        if (activity.isMenuCollapsed) {
            params = (ViewGroup.MarginLayoutParams) container
                    .getLayoutParams();
            params.setMargins(margin, 0, -margin, 0);
            container.setLayoutParams(params);
        } else {
            activity.maskView.setVisibility(View.GONE);
            params = (ViewGroup.MarginLayoutParams) container
                    .getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            container.setLayoutParams(params);
        }

        activity.isMenuCollapsed = !activity.isMenuCollapsed;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
