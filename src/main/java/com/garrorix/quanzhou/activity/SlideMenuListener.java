/*
 * Completes a slide animation of a layout by applying the end position through its margins, since
 * a view animation does not change layout. It then flips the activity's menuClosed flag.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class SlideMenuListener implements Animation.AnimationListener {
	final MyAttentionActivity activity;
	
	private LinearLayout view=null;
	private int slideWidth = 0;
	
	public SlideMenuListener( MyAttentionActivity activity, LinearLayout view,int slideWidth ) {
		this.activity = activity;
		this.view = view;
		this.slideWidth = slideWidth;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// The finished animation is removed so that only the new margins place the view.
		view.clearAnimation();
		// menuClosed still holds the state from before the animation. When it was closed, the view
		// shifts right by slideWidth with an equal negative right margin so its width is kept;
		// slideWidth 200 gives margins 200, 0, -200, 0.
		if(activity.menuClosed){
			ViewGroup.LayoutParams esp = view.getLayoutParams();
			((ViewGroup.MarginLayoutParams) esp).setMargins(slideWidth, 0, -slideWidth, 0);
			view.setLayoutParams(esp);
		}else{
			// Closing the menu hides the mask and resets every margin to zero.
			activity.maskView.setVisibility(View.GONE);
			ViewGroup.LayoutParams esp = view.getLayoutParams();
			((ViewGroup.MarginLayoutParams) esp).setMargins(0, 0, 0, 0);
			view.setLayoutParams(esp);
		}
		// Flipped only after the layout is updated, so the next animation end sees the new state.
		activity.menuClosed = !activity.menuClosed;
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	} 

}
