/*
 * Completes a slide animation for MoreAboutActivity. It fixes the layout's final position with
 * margins and then flips menuOpen. menuOpen is read before it is flipped. When it is true, the
 * layout is shifted by slideOffset; otherwise maskView is hidden and the margins are reset to
 * zero.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class SlideAnimationListener2 implements android.view.animation.Animation.AnimationListener
{
	public SlideAnimationListener2(final MoreAboutActivity activity, RelativeLayout layout, int offset)
	{
		this.activity = activity;
		this.layout = layout;
		slideOffset = offset;
	}

	final MoreAboutActivity activity;
	private RelativeLayout layout;
	private int slideOffset;

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// Clears the finished animation so that the view is drawn at the position set by the new
		// margins.
		layout.clearAnimation();
		if (activity.menuOpen)
		{
			android.view.ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
			((android.view.ViewGroup.MarginLayoutParams) layoutParams).setMargins(slideOffset, 0, -slideOffset, 0);
			layout.setLayoutParams(layoutParams);
		}
		else
		{
			activity.maskView.setVisibility(View.GONE);
			android.view.ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
			((android.view.ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
			layout.setLayoutParams(layoutParams);
		}
		// Flipped once per animation end, so each slide must end in exactly one call here.
		activity.menuOpen = !activity.menuOpen;
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
