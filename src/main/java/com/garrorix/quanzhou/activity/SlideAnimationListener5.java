/*
 * Finishes a slide animation on the share panel by fixing the layout's final margins and flipping
 * the activity's panelClosed flag.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class SlideAnimationListener5 implements Animation.AnimationListener {
	
	private RelativeLayout layout;
	
	private int margin;
	
	final ShareListActivity activity;

	public SlideAnimationListener5(ShareListActivity _activity, RelativeLayout _layout, int _margin) {
		activity = _activity;
		
		layout = _layout;
		
		margin = _margin;
	}
	public void onAnimationRepeat(Animation animation) {

	}
	public void onAnimationStart(Animation animation) {
		
	}
	public void onAnimationEnd(Animation animation) {// 滑动结束后修改位置
		
		// clearAnimation runs first so the view drops the animated offset before real margins are
		// applied.
		layout.clearAnimation();
		
		// A closed panel is shifted right by margin with an equal negative right margin, keeping
		// its width: margin 200 gives left 200, right -200. An open one resets to 0 and hides the
		// mask.
		if (activity.panelClosed) {
			
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			((ViewGroup.MarginLayoutParams)params).setMargins(margin, 0, -margin, 0);
			layout.setLayoutParams(params);
			
		} else {
			
			activity.maskView.setVisibility(View.GONE);
			
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			((ViewGroup.MarginLayoutParams)params).setMargins(0, 0, 0, 0);
			layout.setLayoutParams(params);
		}
		
		activity.panelClosed = !activity.panelClosed;
	}
}
