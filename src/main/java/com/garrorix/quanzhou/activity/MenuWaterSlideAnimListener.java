/*
 * Ends the sidebar slide by turning the animation's end position into layout margins after the
 * animation is cleared. If sidebarHidden is set, the layout is shifted right by margin, with an
 * equal negative right margin. Otherwise the margins are reset to zero and the mask view is
 * hidden. The flag is then flipped, so each finished animation toggles between the two states.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class MenuWaterSlideAnimListener implements Animation.AnimationListener {

    final MenuWaterActivity activity;
    private LinearLayout layout;
    private int margin;

    public MenuWaterSlideAnimListener(MenuWaterActivity context, LinearLayout view, int margin) {
        activity = context;
        layout = view;
        this.margin = margin;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        layout.clearAnimation();
        if (activity.sidebarHidden) {
           // keep the layout shifted by the slide distance
           ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
           params.setMargins(margin, 0, -margin, 0);
           layout.setLayoutParams(params);
        } else {
           activity.maskView.setVisibility(View.GONE);
           ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
           params.setMargins(0, 0, 0, 0);
           layout.setLayoutParams(params);
        }
        activity.sidebarHidden = !activity.sidebarHidden;
    }
    
}
