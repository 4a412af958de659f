package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrorix.model.UserInfo2;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.BannerAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

/**
 * 启动页面. Sets the values the other screens read, shows the guide on the first run, then
 * RootInitTask checks the network, the user and the version and opens the home page. It stays
 * under the home page, at index 0.
 */
public class RootActivity extends ExActivity {

	/** Set by logout, so that a later start does not check the version again. */
	public static boolean updateChecked = false;
	boolean loaded;
	boolean pendingInstall;
	UserInfo2 userInfo;
	String pendingUrl;
	View updateLayout;
	TextView updateInfoText;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root);
		// checkProcess exits while MY_PID is 0, so it is set before the first resume.
		AppManager.MY_PID = Process.myPid();
		AppManager.widthPixels = getResources().getDisplayMetrics().widthPixels;
		AppManager.OS_VERSION = Build.VERSION.RELEASE;
		AppManager.PHONE_MODEL = Build.MODEL;
		AppManager.DUID = AppManager.toDigestHex(String.valueOf(
				Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes());
		LocationHelper.getInstance().startLocationUpdates();

		DatabaseHelper database = new DatabaseHelper(this);
		userInfo = database.getUser();
		AppManager.INSTANCE.setDemo(database.getLocalStatus());
		handler = new RootMessageHandler(this);
		updateLayout = findViewById(R.id.updateLayout);
		updateInfoText = (TextView) findViewById(R.id.updateInfo);
		progressBar = (ProgressBar) findViewById(R.id.pBar);

		// 首次启动显示引导页, a click on its last page starts RootInitTask
		if (AppManager.INSTANCE.getDemo().getStatus1() == 0) {
			Gallery guide = (Gallery) findViewById(R.id.guideGallery);
			guide.setAdapter(new BannerAdapter(this));
			guide.setOnItemClickListener(new RootItemClickListener(this));
		} else {
			new RootInitTask(this, this, "", "").execute(new Void[0]);
		}
	}

	/**
	 * Without the network a dialog offers retry or quit. With it (the download failed) the start
	 * goes on.
	 */
	final void continueStartup() {
		if (loaded) {
			refreshHome();
			return;
		}
		new AlertDialog.Builder(this).setMessage(R.string.load_fail)
				.setPositiveButton(R.string.exit, new RootCancelFinishListener(this))
				.setNegativeButton(R.string.retry, new RootDecrementListener(this)).show();
	}

	/**
	 * Opens the home page, or the city choice while no city is set, and then the target of the
	 * push message that started the app.
	 */
	final void refreshHome() {
		AppManager.INSTANCE.startActivityByIndex(AppManager.INSTANCE.getUser().cityID == 0
				? AppManager.ACTIVITY_IDX_CITY_SELECT : AppManager.ACTIVITY_IDX_HOME, null);
		// Both sleep first: beside the other tasks, so that Home's list does not wait for them.
		new RootDelayTask(this, (byte) 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new ClearUploadImgTask(this, (byte) 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("objType")) {
			AppManager.INSTANCE.handleNavigation(extras.getInt("objID"), extras.getInt("objType"), 1,
					extras.getString("objData"), extras.getString("objData"));
		}
	}

	final void downloadAndInstall(String url) {
		MoreAboutActivity.downloadAndInstallApk(url, handler);
	}
}
