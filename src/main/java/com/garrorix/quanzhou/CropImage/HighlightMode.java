/*
 * Drag state of a Highlight; Move and Grow select the dragged outline colour.
 */
package com.garrorix.quanzhou.CropImage;

enum HighlightMode {
	None, Move, Grow
}
