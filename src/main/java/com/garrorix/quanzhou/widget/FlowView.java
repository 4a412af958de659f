package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrorix.model.Item;

/**
 * The dish image of a waterfall row, with its dish and its place (column, row) in the waterfall.
 */
public class FlowView extends ImageView {
	private Item item;
	private int columnIndex;
	private int rowIndex;

	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
}
