package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The large-image deal gallery of the groupon screen.
 */
public class MyGallery3 extends android.widget.Gallery {

	public MyGallery3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
