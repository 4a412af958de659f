package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class SlideAnimationListener4 implements Animation.AnimationListener {
	final MyOrderActivity activity;
    private int margin;
    private LinearLayout layout;

    public SlideAnimationListener4(final MyOrderActivity activity, LinearLayout slideContent, int margin) {
        this.activity = activity;
        this.layout = slideContent;
        this.margin = margin;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clears the animation and sets the margins when it ends, so the real layout position
        // matches where the animation stopped.
        layout.clearAnimation();
        // menuIsClose is read before it is toggled. When true, content is offset by margin on the
        // left and -margin on the right; otherwise the margins reset to zero and the mask hides.
        if (activity.menuIsClose) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            margin.setMargins(this.margin, 0, -this.margin, 0);
            layout.setLayoutParams(margin);
        } else {
            activity.maskView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            margin.setMargins(0, 0, 0, 0);
            layout.setLayoutParams(margin);
        }
        activity.menuIsClose = !activity.menuIsClose;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
