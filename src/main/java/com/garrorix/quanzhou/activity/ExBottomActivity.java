/*
 * Base for screens with the bottom tab bar: the same registration, Umeng analytics and back-key
 * routing through AppManager as ExActivity, but without its activity-index check and goHome jump.
 * On every resume it also asks AppManager to bind the bottom bar.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.core.AppManager;
import com.umeng.analytics.MobclickAgent;

public class ExBottomActivity extends Activity {
	
	public LinearLayout tabLayout;
	public RelativeLayout bottomBar;
	public ImageView tabIconLeft;
	public ImageView tabIconRight;
	public ImageView tabIconExtra;
	public TextView tabLabelOne;
	public TextView tabLabelTwo;
	public TextView tabLabelThree;
	public TextView tabLabelFour;
	public TextView tabLabelFive;
	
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppManager.INSTANCE.onBackPressed())
				return true;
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
		super.onResume();
		// bindBottomBar is called only after this activity has been registered again.
		AppManager.INSTANCE.registerActivity(this);
		AppManager.INSTANCE.bindBottomBar();
		AppManager.INSTANCE.checkProcess();
		MobclickAgent.onResume(this);
	}
}
