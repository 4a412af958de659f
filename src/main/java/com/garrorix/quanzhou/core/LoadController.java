/*
 * Holds the shared state for the fetch tasks. They read its context for dialogs and toasts, post
 * results to its handler, and fill in its dataClient on first use.
 */
package com.garrorix.quanzhou.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.garrorix.api.RequestFactory;

/**
 * 数据加载列表控制类
 */
public final class LoadController {
	
	Context context = null;
	Handler handler = null;
	RequestFactory dataClient = null;
	
	private Message pendingMessage = null;

	public LoadController(Context _context, Handler _handler) {
		context = _context;
		handler = _handler;
	}

	/**
	 * 滚动到列表的头部
	 */
	public static void scrollToTop(ListView theList) {
		// SDK is the API level as a string. Above 8 the list animates to the top; otherwise it
		// jumps there.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) > 8) {
			theList.smoothScrollToPosition(0);
		} else {
			theList.setSelection(0);
		}
	}
}
