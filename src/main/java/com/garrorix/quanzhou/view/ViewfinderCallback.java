/*
 * Forwards each candidate point the ZXing decoder reports during a scan to the viewfinder view,
 * which buffers it and draws it on the next frame.
 */
package com.garrorix.quanzhou.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 取景回调
 * 
 */
public final class ViewfinderCallback implements ResultPointCallback {
	private final ViewfinderView viewfinder;

	public ViewfinderCallback(ViewfinderView viewfinderview) {
		viewfinder = viewfinderview;
	}

	@Override
	public final void foundPossibleResultPoint(ResultPoint resultpoint) {
		viewfinder.addPossibleResultPoint(resultpoint);

	}
}
