// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): runs a
// user-info request; it answers, on the main thread, one user per asked id, named by the id.
package com.renren.api.connect.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class d {
	public d(Renren renren) {
	}

	public void a(com.renren.api.connect.android.b.h request, com.renren.api.connect.android.common.a listener) {
		List<com.renren.api.connect.android.b.a> users = new ArrayList<com.renren.api.connect.android.b.a>();
		for (String uid : request.uids) {
			users.add(new com.renren.api.connect.android.b.a(uid));
		}
		com.renren.api.connect.android.b.i response = new com.renren.api.connect.android.b.i(users);
		new Handler(Looper.getMainLooper()).post(() -> listener.a(response));
	}
}
