/*
 * Registers a new user while a cancelable progress dialog shows. The background step derives a
 * salted password hash and sends the form fields, the device id and the last known location. On
 * the UI thread, a code-1 reply is completed locally, saved and made the current user, and the app
 * moves on to the screen chosen by LOGIN_GO_ACTIVITY. This activity and any activity stored at
 * index 22 of iAllActi are then finished, while any other reply shows the regist_fail toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.StatusInfo;
import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;
import com.garrorix.util.Encoder;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONException;

final class RegisterTask extends AsyncTask {

	final RegisterActivity activity;

	/** A salted PBKDF2 hash of the password, made off the UI thread; the user's record keeps only this. */
	private String passwordHash;
	
	private RegisterTask(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	RegisterTask(RegisterActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		String[] params = (String[]) arg0;
		return register(params);
	}
	
	private UserInfo2 register(String... params) {
		if (activity.apiClient == null) {
			activity.apiClient = new ApiClient();
		}
		// A fresh 16-byte salt is drawn for each registration. The stored value is the encoded
		// salt, a $ and the encoded 256-bit key from 10000 iterations, so both parts are needed to
		// check a password later.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		try {
			passwordHash = Encoder.encode(salt) + "$" + Encoder.encode(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(activity.passwordText.toCharArray(), salt, 10000, 256)).getEncoded());
		} catch (GeneralSecurityException e) {
			// If key derivation throws, passwordHash stays null, and that null is what
			// onPostExecute writes into info.password.
			e.printStackTrace();
		}
		UserInfo2 info = null;
		try {
			// Longitude and latitude both fall back to -1.0 while LocationHelper has no last
			// location.
			info = activity.apiClient.registerUser(params[0], params[1], params[3], params[2], AppManager.DUID,
					LocationHelper.lastLocation == null ? -1.0 : LocationHelper.lastLocation.getLongitude(), LocationHelper.lastLocation == null ? -1.0 : LocationHelper.lastLocation.getLatitude());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		UserInfo2 info = (UserInfo2) result;

		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (info != null && 1 == info.code) {
			
			info.password = passwordHash;
			info.time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			info.logout = false;
			// A reply with cityID 0 takes the city id, name and coordinates from the current
			// AppManager user.
			if (info.cityID == 0) {

				info.cityID = AppManager.INSTANCE.getUser().cityID;
				info.cityName = AppManager.INSTANCE.getUser().cityName;
				info.cityLat = AppManager.INSTANCE.getUser().cityLat;
				info.cityLng = AppManager.INSTANCE.getUser().cityLng;
		
			}
			StatusInfo demo = AppManager.INSTANCE.getDemo();
			demo.setStatus2(0);
			activity.actionHelper.saveLocalStatus(demo);
			activity.actionHelper.saveUser(info);
			AppManager.INSTANCE.setUser(info);
			new RegisterDelayTask(activity, (byte)0).execute();
			// A value of -1 means no follow-up screen. A value of 30 opens the web_url extra
			// through openWeb, and any other value goes to startActivityByIndex with the same
			// extras.
			if (-1 != AppManager.LOGIN_GO_ACTIVITY) {
				if (30 == AppManager.LOGIN_GO_ACTIVITY) {
					AppManager.INSTANCE.openWeb(activity.extras.getString("web_url"));
				} else {
					AppManager.INSTANCE.startActivityByIndex(AppManager.LOGIN_GO_ACTIVITY, activity.extras);
				}
			}
			Activity pre = (Activity) AppManager.INSTANCE.iAllActi.get(22);
			if (pre != null) {
				AppManager.INSTANCE.iAllActi.set(22, null);
				pre.finish();
			}
			activity.finish();
		} else {
			AppManager.showToast(activity.getString(R.string.regist_fail));
		}
	}
	
	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "", true, true, new RegisterCancelListener(this));
	}
	
}
