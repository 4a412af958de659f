/*
 * Shows a settings list of six rows, each bound in onCreate to its own click listener, plus a text
 * view holding the user's current city. onResume rewrites that text from AppManager's user every
 * time the screen returns to the front. A city changed on another screen therefore shows up here
 * without a restart.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

public class MoreSetActivity extends ExActivity
{

	ProgressDialog progressDialog;
	private RelativeLayout commitLayout;
	private RelativeLayout recommendLayout;
	private RelativeLayout clearLayout;

	
	/**
	 * Created along with the activity, before onCreate runs.
	 */
	DialogInterface.OnClickListener dialogListener = new ShareMenuItemListener(this);
	private TextView cityText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_set);

		citySelectLayout = (RelativeLayout)findViewById(R.id.rlyCitySelect);
		
		clearLayout = (RelativeLayout)findViewById(R.id.rlyMoreClear);
		recommendLayout = (RelativeLayout)findViewById(R.id.rlyMoreRecommendTo);
		commitLayout = (RelativeLayout)findViewById(R.id.rlyMoreCommit);
		contactLayout = (RelativeLayout)findViewById(R.id.rlyContact);
		aboutLayout = (RelativeLayout)findViewById(R.id.rlyMoreAbout);
		cityText = (TextView)findViewById(R.id.tvMyCity);
		citySelectLayout.setOnClickListener(new NavigateTo9ClickListener(this));
		clearLayout.setOnClickListener(new ClearCacheClickListener(this));
		recommendLayout.setOnClickListener(new ShareChooserClickListener(this));
		commitLayout.setOnClickListener(new OpenMarketClickListener(this));
		contactLayout.setOnClickListener(new ContactUsClickListener(this));
		aboutLayout.setOnClickListener(new NavigateTo19ClickListener(this));
	}
	
	/**
	 * Declared after onCreate, but as fields they exist before it runs and are assigned there.
	 */
	private RelativeLayout citySelectLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout aboutLayout;
	@Override
	protected void onResume()
	{
		super.onResume();
		cityText.setText(AppManager.INSTANCE.getUser().cityName);
	}
	
	

}
