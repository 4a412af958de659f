/*
 * Receives the reply to the request started by RenrenAuthListener and picks a task by the current
 * screen index: RenrenSyncTask for 22, RenrenPostTask for 38, 31 or 39. Both tasks get five
 * strings taken from the Renren client and the first reply item; any other index starts nothing.
 * Both error callbacks log the message and dismiss the shared progress dialog.
 */
package com.garrorix.quanzhou.auth;

import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

final class RenrenRequestListener extends
		com.renren.api.connect.android.common.a {

	final RenrenAuthListener owner;

	RenrenRequestListener(RenrenAuthListener owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.renren.api.connect.android.common.c response) {
		com.renren.api.connect.android.b.i listResponse = (com.renren.api.connect.android.b.i) response;

		// The reply list must hold at least one item, because get(0) supplies element 4. The
		// task's onPreExecute reuses the dialog already shown by RenrenAuthListener instead of
		// opening another.
		if (AppManager.INSTANCE.getCurrentActivityIndex() == 22) {
			RenrenSyncTask renrenSyncTask = new RenrenSyncTask();
			renrenSyncTask.execute(new String[] { String.valueOf(RenrenShare.renren.h()), RenrenShare.renren
					.g(), RenrenShare.renren.e() / 1000L + "", RenrenShare.renren.f(),
					((com.renren.api.connect.android.b.a) listResponse.a().get(0)).a() });
		} else if (AppManager.INSTANCE.getCurrentActivityIndex() == 38
				|| AppManager.INSTANCE.getCurrentActivityIndex() == 31
				|| AppManager.INSTANCE.getCurrentActivityIndex() == 39) {
			RenrenPostTask renrenPostTask = new RenrenPostTask();
			renrenPostTask.execute(new String[] { String.valueOf(RenrenShare.renren.h()), RenrenShare.renren
					.g(), RenrenShare.renren.e() / 1000L + "", RenrenShare.renren.f(),
					((com.renren.api.connect.android.b.a) listResponse.a().get(0)).a() });
		}

	}

	@Override
	public void a(com.renren.api.connect.android.a.b e) {
		Log.d("test", "@@2@" + e.getMessage());
		RenrenShare.progressDialog.dismiss();
	}

	@Override
	public void a(Throwable e) {
		Log.d("test", "@@3@" + e.getMessage());
		RenrenShare.progressDialog.dismiss();
	}
}
