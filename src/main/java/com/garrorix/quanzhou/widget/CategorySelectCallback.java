package com.garrorix.quanzhou.widget;

/**
 * Told by a Gallery which item was tapped.
 */
public interface CategorySelectCallback {

	void onItemSelected(int position);
}
