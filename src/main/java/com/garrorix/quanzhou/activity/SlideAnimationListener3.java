/*
 * Sets where the profile screen's content layout rests once its slide animation ends. The
 * animation is cleared first, and the final position is then fixed through margins, because a view
 * animation does not move the layout itself. If menuClosed is true, the layout shifts right by
 * margin. For example, a margin of 200 gives left 200 and right -200. Otherwise the mask is hidden
 * and the margins are reset to zero. menuClosed is then flipped, so each end event must match
 * exactly one slide.
 */
package com.garrorix.quanzhou.activity;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class SlideAnimationListener3 implements Animation.AnimationListener {
    final MyInfoActivity activity;
    private RelativeLayout layout;
    private int margin;
    
    public SlideAnimationListener3(MyInfoActivity activity, RelativeLayout layout, int margin) {
        this.activity = activity;
        this.layout = layout;
        this.margin = margin;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.layout.clearAnimation();
        if(this.activity.menuClosed) {
            ViewGroup.LayoutParams params = this.layout.getLayoutParams();
            ((ViewGroup.MarginLayoutParams)params).setMargins(this.margin, 0, -this.margin, 0);
            this.layout.setLayoutParams(params);
        } else {
            this.activity.maskLayout.setVisibility(8);
            ViewGroup.LayoutParams resetParams = this.layout.getLayoutParams();
            ((ViewGroup.MarginLayoutParams)resetParams).setMargins(0, 0, 0, 0);
            this.layout.setLayoutParams(resetParams);
        }
        
        this.activity.menuClosed = (this.activity.menuClosed ? false: true);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
