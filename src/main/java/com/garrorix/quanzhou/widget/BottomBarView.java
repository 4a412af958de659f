package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bottom tab bar of the main screens (layout bottom_bar). AppManager.bindBottomBar looks up
 * its tabs in it.
 */
public class BottomBarView extends FrameLayout {

	public BottomBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
