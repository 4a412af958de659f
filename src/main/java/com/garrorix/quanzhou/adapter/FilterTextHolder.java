/*
 * Caches the text view of the closed filter control used by getView.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.TextView;

final class FilterTextHolder {
	TextView filterText;
}
