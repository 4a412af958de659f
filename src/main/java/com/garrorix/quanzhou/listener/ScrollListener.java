package com.garrorix.quanzhou.listener;

import com.garrorix.quanzhou.widget.MyScrollView;

/**
 * 滚动监听器接口
 *
 */
public interface ScrollListener {
	
	/**
	 * 滚动变化事件
	 * @param scrollView
	 * @param y
	 */
	void onScrollChanged(MyScrollView scrollView, int y);
}
