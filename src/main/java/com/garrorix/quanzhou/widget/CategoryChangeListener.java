package com.garrorix.quanzhou.widget;

/**
 * Told by a pull-to-refresh view when it is pulled past its top or bottom.
 */
public interface CategoryChangeListener {

	/**
	 * Pulled down past the top: move to the previous category.
	 */
	void onPrevious();

	/**
	 * Pulled up past the bottom: move to the next category.
	 */
	void onNext();
}
