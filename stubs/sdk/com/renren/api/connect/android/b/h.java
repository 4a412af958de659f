// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): a
// user-info request for the given ids; a(String) names the fields wanted, and every answer
// carries the name.
package com.renren.api.connect.android.b;

public class h {
	public final String[] uids;

	public h(String[] uids) {
		this.uids = uids;
	}

	public void a(String fields) {
	}
}
