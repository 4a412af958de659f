/*
 * Sets up an ExpandSlidingDrawer from a layout and attaches a click listener to its cleanUp view
 * and listeners for its open and close events.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.widget.ExpandSlidingDrawer;

public class TestSlidingDrawActivity extends ExActivity {
	ExpandSlidingDrawer drawer;
	LinearLayout cleanUpView;
	RelativeLayout handleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingdraw_test_main);

		drawer = (ExpandSlidingDrawer) findViewById(R.id.mSlidingDrawer);
		// setup runs before the drawer's children are looked up; an empty ID array registers no
		// clickable views.
		drawer.setup();
		drawer.setClickableViewIds(new int[]{});

		cleanUpView = (LinearLayout) drawer.findViewById(R.id.cleanUp);
		// The layout must use a RelativeLayout as the drawer handle, or this cast throws
		// ClassCastException.
		handleView = (RelativeLayout) drawer.getHandle();

		cleanUpView.setOnClickListener(new SlidingDrawClickListener(this));
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
	}
}
