// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): the
// answer to a user-info request; a() is its list of users (b.a).
package com.renren.api.connect.android.b;

import java.util.List;

public class i extends com.renren.api.connect.android.common.c {
	private final List<a> users;

	public i(List<a> users) {
		this.users = users;
	}

	public List<a> a() {
		return users;
	}
}
