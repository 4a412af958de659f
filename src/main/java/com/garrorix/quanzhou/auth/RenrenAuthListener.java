/*
 * Authorization callback for the Renren button: on success it comma-splits renren.h() into id,
 * shows a progress dialog, and sends a request built from id whose reply goes to
 * RenrenRequestListener. On error it posts a failure toast through the activity handler.
 */
package com.garrorix.quanzhou.auth;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class RenrenAuthListener implements com.renren.api.connect.android.view.k {
	@Override
	public void a(Bundle bundle) {
		if (RenrenShare.renren != null) {
			com.renren.api.connect.android.d requestRunner = new com.renren.api.connect.android.d(RenrenShare.renren);
			String[] id = AppManager.splitComma(String.valueOf(RenrenShare.renren.h()));
			// A null split result skips the request, so no dialog is shown.
			if(id != null){
				RenrenShare.progressDialog = ProgressDialog.show(RenrenShare.activity, "", "请稍候", true);
				com.renren.api.connect.android.b.h api = new com.renren.api.connect.android.b.h(id);
				api.a("uid,name");
				requestRunner.a(api, new RenrenRequestListener(this));
			}
		}
	}

	@Override
	public void b(Bundle bundle) {

	}

	@Override
	public void a(com.renren.api.connect.android.a.a error) {
		RenrenShare.activity.handler.post(new RenrenToastRunnable(this));
	}

	@Override
	public void a() {

	}
}
