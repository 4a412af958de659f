/*
 * Base for most screens: registers itself with AppManager on create and on every resume,
 * unregisters on destroy, reports pause and resume to Umeng analytics, and routes the back key
 * through AppManager before the default handling.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.core.AppManager;
import com.umeng.analytics.MobclickAgent;

public class ExActivity extends Activity{
	
	public ImageView leftIcon;
	public ImageView rightIcon;
	public TextView titleText;
	public TextView subtitleText;
	public TextView counterText;
	public TextView tipText;
	public TextView noticeText;
	public ImageView backIcon;
	public LinearLayout contentLayout;
	
	public Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.INSTANCE.registerActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.INSTANCE.unregisterActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {		
			// When the current activity index is 58 or 53, MyOrderActivity.needLoad is cleared
			// before any other back handling runs.
			if (AppManager.INSTANCE.getCurrentActivityIndex() == 58 ||
			 AppManager.INSTANCE.getCurrentActivityIndex() == 53) {
				MyOrderActivity.needLoad = false;
			}
			// A true result means AppManager handled the back press, so the default handling is
			// skipped.
			if (AppManager.INSTANCE.onBackPressed())
				return true;
			// goHome acts as a one-shot flag: it is reset, then activity index 1 is started
			// instead of the default back handling.
			if (AppManager.goHome) {
				AppManager.goHome = false;
				AppManager.INSTANCE.startActivityByIndex(1, null);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		// Registration happens before super.onResume here, whereas ExBottomActivity registers
		// after it.
		AppManager.INSTANCE.registerActivity(this);
		AppManager.INSTANCE.checkProcess();
		super.onResume();
		MobclickAgent.onResume(this);
		
	}

	
}
