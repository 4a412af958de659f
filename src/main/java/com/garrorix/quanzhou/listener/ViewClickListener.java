package com.garrorix.quanzhou.listener;

import android.view.View;

/**
 * 点击视图按钮监听器
 *
 */
public interface ViewClickListener {

	/**
	 * 点击事件
	 * @param v
	 */
    void onClick(View v);
}
