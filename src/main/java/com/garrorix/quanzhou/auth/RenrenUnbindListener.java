/*
 * On confirming the unbind dialog, runs RenrenPostTask with expiry "0" and an empty element 4,
 * reusing the client's current values for the rest.
 */
package com.garrorix.quanzhou.auth;

import android.content.DialogInterface;

final class RenrenUnbindListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		RenrenPostTask renrenPostTask = new RenrenPostTask();
		renrenPostTask.execute(new String[] { String.valueOf(RenrenShare.renren
				.h()), RenrenShare.renren.g(), "0", RenrenShare.renren.f(),
				"" });
	}
}
